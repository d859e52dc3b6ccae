package app.device2;

/**
 * The kinds of event files kept on disk, each in filesDir/group/name: the analytics agent's
 * pending events.
 */
public enum EventType {
    AGENT(1, "hmt_agent", "events");

    public final int num;
    private final String group;
    private final String name;

    EventType(int num, String group, String name) {
        this.num = num;
        this.group = group;
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }
}
