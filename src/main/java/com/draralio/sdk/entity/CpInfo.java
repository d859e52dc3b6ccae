package com.draralio.sdk.entity;

/**
 * The answer of a provider's info (VIDEO_CP_INFO): the provider with its number of videos.
 */
public class CpInfo extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends Provider {
        public int video_num;

        public int getVideo_num() {
            return video_num;
        }
    }
}
