/*
 * Holds a channel list response: a numeric code, a status text, and a list of Channel entries that
 * each carry only a name. Channel is an inner class, so each entry needs an enclosing model
 * instance.
 */
package com.welnorex.ydSdk;

import java.util.List;

public class YDChannelListModel {

    public int code;
    public String status;
    /**
     * Null until it is set, since nothing here creates an empty list; the getter returns the
     * stored list itself, not a copy.
     */
    public List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public class Channel {
        public String channel_name;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }
    }
}
