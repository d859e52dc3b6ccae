package com.draralio.sdk.entity;

import java.util.List;

/**
 * The answer of a video list page.
 */
public class MediaList extends BaseEntity {
    public List<MediaInfo> data;

    public List<MediaInfo> getData() {
        return data;
    }
}
