package com.draralio.sdk.entity;

import java.util.List;

/**
 * The answer of the play address request: the video's addresses, one per definition.
 */
public class PlayUrlList extends BaseEntity {
    public List<PlayUrl> data;

    public List<PlayUrl> getData() {
        return data;
    }
}
