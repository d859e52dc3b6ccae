package com.draralio.sdk.common.util;

import com.draralio.sdk.entity.MediaInfo;

/**
 * Told when MemoryCache gets a newer copy of a video.
 */
public interface CacheListener {
    void onCacheMediaChange(MediaInfo mediaInfo);
}
