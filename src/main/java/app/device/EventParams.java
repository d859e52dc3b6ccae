package app.device;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values an analytics event carries, in the order put.
 */
public class EventParams {
    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String name, String value) {
        values.put(name, value);
    }
}
