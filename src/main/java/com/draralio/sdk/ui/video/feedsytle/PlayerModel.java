/*
 * Shows one PlayerView in a feed row's container while hiding the row's view stub. play swaps
 * their visibility, adds a new PlayerView with controller style 3, starts playback and records the
 * video id; release reverses the visibility, releases the player and empties the container.
 * checkPlaying compares that id so the fragment can release the player when the playing row leaves
 * the screen.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;

public class PlayerModel {
    public final Context mContext;
    public final ViewGroup mViewStub;
    public PlayerView mPlayerView;
    public MediaInfo mLastMediaInfo;
    public final ViewGroup mPlayerContainer;
    /**
     * Not cleared by release, so checkPlaying keeps matching the last played id.
     */
    public String mVideoId;

    public PlayerModel(ViewGroup playerContainer, ViewGroup viewStub) {
        if (playerContainer == null){
            throw new RuntimeException("player must have a container");
        }
        this.mPlayerContainer = playerContainer;
        this.mViewStub = viewStub;
        this.mContext = playerContainer.getContext();
    }

    public boolean canBack() {
        if (mPlayerView != null && mPlayerView.canBack()) {
            // 全屏、窗口模式下点击返回
            return true;
        }
        return false;
    }

    /**
     * TextUtils.equals counts two nulls as equal, so before any play, checkPlaying(null) returns
     * true.
     */
    public boolean checkPlaying(String id) {
        return TextUtils.equals(mVideoId, id);
    }

    public boolean isPlaying() {
        return mPlayerView.isPlaying();
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    /**
     * Does not remove an earlier PlayerView; the fragment releases the old model and builds a new
     * one for each play.
     */
    public void play(MediaInfo mediaInfo, UserCallback callback) {
        if (mediaInfo == null) {
            return;
        }
        mViewStub.setVisibility(View.GONE);
        mPlayerContainer.setVisibility(View.VISIBLE);
        mLastMediaInfo = mediaInfo;
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(callback);
        mPlayerView.setControllerStyle(3);
        mPlayerContainer.addView(mPlayerView);
        mPlayerView.play(mLastMediaInfo);
        mVideoId = mediaInfo.getVideo_id();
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
        mPlayerContainer.setVisibility(View.GONE);
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }
}
