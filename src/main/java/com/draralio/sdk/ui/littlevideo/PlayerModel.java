/*
 * Keeps one short-video PlayerView in a given container and rebuilds it on each play. play
 * releases the old view and empties the container, then creates a new PlayerView with controller
 * style 1, the stored mobile listener and the caller's callback, and starts playShortVideo. Pause,
 * resume and setNeedPlay are forwarded only when a view exists.
 */
package com.draralio.sdk.ui.littlevideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.PlayerView;

public class PlayerModel {
    public final Context mContext;
    public final ViewGroup mViewStub;
    public PlayerView mPlayerView;
    public final ViewGroup mPlayerContainer;
    public MediaInfo mLastMediaInfo;
    /**
     * Kept so that each PlayerView that play creates later gets this listener; setOnMobileListener
     * also applies it to the current view.
     */
    public PlayerView.OnMobileListener onMobileListener;

    public PlayerModel(ViewGroup playerContainer, ViewGroup viewStub) {
        if (playerContainer == null){
            throw new RuntimeException("player must have a container");
        }
        this.mPlayerContainer = playerContainer;
        this.mViewStub = viewStub;
        this.mContext = playerContainer.getContext();
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    public MediaInfo getmLastMediaInfo() {
        return mLastMediaInfo;
    }

    public boolean isPlaying() {
        return mPlayerView == null ? false : mPlayerView.isPlaying();
    }

    public void pause() {
        if (mPlayerView != null) {
            FSLogcat.e("LittleVideoFragment", "pause player2");
            mPlayerView.pause();
        }
    }

    /**
     * Returns playShortVideo's result, or an empty string when mediaInfo is null, in which case
     * the current player is left as it was.
     */
    public String play(MediaInfo mediaInfo, LittleVideoFragment.InnerUserCallback callback) {
        if (mediaInfo == null) {
            return "";
        }
        // Releasing first stops the old player and empties the container, so only the new view is
        // in it.
        release();

        mLastMediaInfo = mediaInfo;
        mPlayerView = new PlayerView(mContext);
        if(onMobileListener != null){
            mPlayerView.setOnMobileListener(onMobileListener);
        }
        mPlayerView.addUserCallback(callback);
        mPlayerView.setControllerStyle(1);
        mPlayerContainer.addView(mPlayerView);
        return mPlayerView.playShortVideo(mLastMediaInfo, true, false);
    }

    /**
     * Restarts mLastMediaInfo on the existing view; the third argument is true here and false in
     * play.
     */
    public void replay() {
        mPlayerView.playShortVideo(mLastMediaInfo, true, true);
    }

    /**
     * 释放播放器
     */
    public void release() {
        mViewStub.setVisibility(View.VISIBLE);
        if (null != mPlayerView) {
            mPlayerView.release();
        }
        mPlayerContainer.removeAllViews();
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }

    public void setNeedPlay(boolean isNeedPlay) {
        if (mPlayerView != null) {
            mPlayerView.setNeedPlay(isNeedPlay);
        }
    }

    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
        if(mPlayerView != null){
            mPlayerView.setOnMobileListener(onMobileListener);
        }
    }
}
