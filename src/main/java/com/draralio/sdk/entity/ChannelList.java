package com.draralio.sdk.entity;

import java.util.List;

/**
 * The answer of the channel list.
 */
public class ChannelList extends BaseEntity {
    public List<Channel> data;

    public List<Channel> getData() {
        return data;
    }
}
