package app.bridge.model;

/**
 * Simple result info with a boolean enabled and string message.
 */
public class ResultInfo {
    /**
     * Public and unset by default: false and null until assigned.
     */
    public boolean enabled;
    public String message;
}
