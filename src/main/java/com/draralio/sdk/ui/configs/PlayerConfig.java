package com.draralio.sdk.ui.configs;

/**
 * The host app's settings of the video page: its style (the player over related videos, or a feed
 * whose first row plays), what its comments allow and the share callback.
 */
public final class PlayerConfig {

    private static final PlayerConfig INSTANCE = new PlayerConfig();

    /**
     * NORMAL: VideoFragment, the player over the video's related videos; FEED: VideoFeedFragment,
     * the video and its detail feed in one list.
     */
    public enum DetailStyle {
        NORMAL,
        FEED
    }

    private DetailStyle mDetailStyle = DetailStyle.NORMAL;
    private int mCommentType = LittleVideoConfig.CommentType.WRITE.getValue();
    private ShareCallback mShareCallback;

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public DetailStyle getDetailStyle() {
        return mDetailStyle;
    }

    public PlayerConfig setDetailStyle(DetailStyle detailStyle) {
        mDetailStyle = detailStyle;
        return this;
    }

    /**
     * 0 no comments, 1 reading them, 2 also writing one (as LittleVideoConfig.CommentType).
     */
    public int getCommentType() {
        return mCommentType;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    public PlayerConfig setShareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;
        return this;
    }
}
