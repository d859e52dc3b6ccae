package com.draralio.sdk.ui.configs;

import android.content.Context;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.ui.feed.MediaViewHolder;
import com.draralio.sdk.ui.video.VideoActivity;

/**
 * The host app's settings of the channel feed: how a video plays (player style 1 in the list,
 * otherwise opened on its own page), who hears the player's events, what a tap on a video does
 * first, and a row holder of the host's own.
 */
public final class FeedConfig {

    private static final FeedConfig INSTANCE = new FeedConfig();

    /**
     * Told of a tap on a video before the SDK opens it; true means the host handled it.
     */
    public interface OnClickListener {
        boolean onClick(Context context, MediaInfo mediaInfo);
    }

    private int mPlayerStyle;
    private UserCallback mCallback;
    private OnClickListener mOnClickListener;
    private MediaViewHolder mViewHolder;
    private boolean mLikeShow = true;
    private boolean mShareShow = true;

    private FeedConfig() {
    }

    public static FeedConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a video of the feed: the host's click listener decides first; a video the host leaves
     * (false) opens on the SDK's video page.
     */
    public static void jump(Context context, MediaInfo mediaInfo) {
        OnClickListener listener = INSTANCE.mOnClickListener;
        if (listener != null && listener.onClick(context, mediaInfo)) {
            return;
        }
        VideoActivity.start(context, mediaInfo);
    }

    public int getPlayerStyle() {
        return mPlayerStyle;
    }

    public FeedConfig setPlayerStyle(int playerStyle) {
        mPlayerStyle = playerStyle;
        return this;
    }

    public UserCallback getCallback() {
        return mCallback;
    }

    public FeedConfig setUserCallback(UserCallback callback) {
        mCallback = callback;
        return this;
    }

    public FeedConfig setOnItemClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    public MediaViewHolder getViewHolder() {
        return mViewHolder;
    }

    public boolean isLikeShow() {
        return mLikeShow;
    }

    public boolean isShareShow() {
        return mShareShow;
    }
}
