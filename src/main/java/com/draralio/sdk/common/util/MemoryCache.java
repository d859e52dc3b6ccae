package com.draralio.sdk.common.util;

import com.draralio.sdk.entity.MediaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The latest copy of each video seen in this run, by video id, so every list showing a video shows
 * the same like state. Listeners hear of each new copy.
 */
public final class MemoryCache {

    private static final MemoryCache INSTANCE = new MemoryCache();

    private final Map<String, MediaInfo> mCache = new HashMap<>();
    private final List<CacheListener> mListeners = new ArrayList<>();

    private MemoryCache() {
    }

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public void addListener(CacheListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListeners(Collection<CacheListener> listeners) {
        mListeners.removeAll(listeners);
    }

    public void put(String videoId, MediaInfo mediaInfo) {
        if (videoId == null || mediaInfo == null) {
            return;
        }
        mCache.put(videoId, mediaInfo);
        for (CacheListener listener : new ArrayList<>(mListeners)) {
            listener.onCacheMediaChange(mediaInfo);
        }
    }

    /**
     * Never null: a video not seen yet reads as an empty, not liked copy.
     */
    public MediaInfo getMediaInfo(String videoId) {
        MediaInfo mediaInfo = videoId == null ? null : mCache.get(videoId);
        if (mediaInfo == null) {
            mediaInfo = new MediaInfo();
            mediaInfo.setVideo_id(videoId);
        }
        return mediaInfo;
    }
}
