package com.draralio.sdk.ui.configs;

import android.content.Context;

import com.draralio.sdk.entity.MediaInfo;

/**
 * The host app's share of a video.
 */
public interface ShareCallback {
    void onShare(Context context, MediaInfo mediaInfo);
}
