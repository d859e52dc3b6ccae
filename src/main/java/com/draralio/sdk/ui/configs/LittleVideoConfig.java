package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.littlevideo.LittleVideoViewHolder;

/**
 * The host app's settings of the little-video pager: the page style, what comments allow, the
 * share callback, a row holder of the host's own, the size (dp) little ads are asked in and the
 * callback of the networks' video ads.
 */
public final class LittleVideoConfig {

    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();

    /**
     * Where the provider and the buttons sit: STYLE_RIGHT puts them in a column on the right.
     */
    public enum LittleVideoStyle {
        STYLE_RIGHT,
        STYLE_BOTTOM
    }

    /**
     * What the comment panel allows: 0 no comments, 1 reading them, 2 also writing one.
     */
    public enum CommentType {
        NONE(0),
        READ(1),
        WRITE(2);

        private final int mValue;

        CommentType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    private LittleVideoStyle mStyle = LittleVideoStyle.STYLE_RIGHT;
    private CommentType mCommentType = CommentType.WRITE;
    private ShareCallback mShareCallback;
    private LittleVideoViewHolder mViewHolder;
    private final int[] mAdSize = new int[2];
    private AdVideoCallback mAdVideoCallback;

    private LittleVideoConfig() {
    }

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public LittleVideoStyle getLittleVideoStyle() {
        return mStyle;
    }

    public CommentType getCommentType() {
        return mCommentType;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    public LittleVideoConfig setShareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;
        return this;
    }

    public LittleVideoViewHolder getViewHolder() {
        return mViewHolder;
    }

    public AdVideoCallback getAdVideoCallback() {
        return mAdVideoCallback;
    }

    public LittleVideoConfig setAdVideoCallback(AdVideoCallback adVideoCallback) {
        mAdVideoCallback = adVideoCallback;
        return this;
    }

    /**
     * {width, height} in dp; width 0 until set.
     */
    public int[] getAdSize() {
        return mAdSize;
    }

    void setAdSize(int width, int height) {
        mAdSize[0] = width;
        mAdSize[1] = height;
    }
}
