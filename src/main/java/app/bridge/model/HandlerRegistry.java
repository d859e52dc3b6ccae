/*
 * Loading the class constructs a ConcurrentHashMap; the class declares no members.
 */
package app.bridge.model;

import java.util.concurrent.ConcurrentHashMap;

public class HandlerRegistry {
    static {
        new ConcurrentHashMap<>();
    }
}
