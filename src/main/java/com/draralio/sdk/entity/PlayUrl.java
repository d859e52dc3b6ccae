package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * One playable address of a video, in one definition, with its size in bytes.
 */
public class PlayUrl implements Serializable {
    public String url;
    public String definition;
    public long size;

    public String getUrl() {
        return url;
    }

    public String getDefinition() {
        return definition;
    }

    public long getSize() {
        return size;
    }
}
