package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * A video channel: one tab of the channel page.
 */
public class Channel implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
