/*
 * Plain data of a video's content provider as parsed from an answer, serializable so it travels
 * with its MediaInfo; CpInfo.Data extends it with a video count.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * The content provider (CP) of a video.
 */
public class Provider implements Serializable {
    public String id;
    public String name;
    public String avatar;
    public String aword;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAword() {
        return aword;
    }
}
