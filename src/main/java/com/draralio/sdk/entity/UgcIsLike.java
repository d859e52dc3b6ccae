package com.draralio.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the like check: one entry per video asked about.
 */
public class UgcIsLike extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Video> video = new ArrayList<>();
    }

    public static class Video {
        public String id;
        public int islike;
    }
}
