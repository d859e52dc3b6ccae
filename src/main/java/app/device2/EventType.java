package app.device2;

/**
 * The kinds of event files kept on disk, each in filesDir/group/name: the analytics agent's
 * pending events. key names the type in its preference file ("TDpref_longtime" + key).
 */
public enum EventType {
    AGENT(1, "hmt_agent", "events", "_agent");

    public final int num;
    private final String group;
    private final String name;
    public final String key;

    EventType(int num, String group, String name, String key) {
        this.num = num;
        this.group = group;
        this.name = name;
        this.key = key;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }
}
