package app.bridge.model;

/**
 * An action entry with label, text, tag, and extra.
 */
public class ActionEntry {
    public String label;
    public String text;
    public String tag;
    public String extra;

    /**
     * Stores each argument as given, with no null check or copy.
     */
    public ActionEntry(String label, String text, String tag, String extra) {
        this.label = label;
        this.text = text;
        this.tag = tag;
        this.extra = extra;
    }
}
