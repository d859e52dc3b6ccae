/*
 * Plays an ad's video in a list row over its picture: play builds a fresh ad-style player in the
 * player layout and hides the stub and picture, and release tears it down and shows them again.
 * Only one ad plays per model at a time, since play releases the last one first; isPlaying tells
 * whether a given entity is the one playing. An ad with no material or an empty video URL is
 * ignored and leaves any current player running.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Plays a video ad in its row: the player (ad style) takes the player layer, the picture and the
 * play sign give way to it, and come back when it is released.
 */
public class PlayerAdModel {

    public final ViewGroup mPlayerLayout;
    public final View mStub;
    public final ViewGroup mStillLayout;
    public PlayerView mPlayerView;
    public AdEntity mAdEntity;

    public PlayerAdModel(ViewGroup playerLayout, View stub, ViewGroup stillLayout) {
        mPlayerLayout = playerLayout;
        mStub = stub;
        mStillLayout = stillLayout;
    }

    public void play(AdEntity adEntity) {
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty()) {
            return;
        }
        String video = adEntity.getMaterials().get(0).getVideo();
        if (video == null || video.isEmpty()) {
            return;
        }
        // Any earlier ad's player is released first, so the layout never holds two players.
        release();
        mAdEntity = adEntity;
        mPlayerView = new PlayerView(mPlayerLayout.getContext());
        mPlayerView.setControllerStyle(2);
        mPlayerLayout.addView(mPlayerView);
        mPlayerLayout.setVisibility(View.VISIBLE);
        if (mStub != null) {
            mStub.setVisibility(View.GONE);
        }
        if (mStillLayout != null) {
            mStillLayout.setVisibility(View.GONE);
        }
        mPlayerView.playUrl(video);
    }

    public boolean isPlaying(AdEntity adEntity) {
        // Compared by reference, so an equal but different entity counts as not playing.
        return adEntity != null && adEntity == mAdEntity && mPlayerView != null;
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }

    public void release() {
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerView = null;
        }
        mAdEntity = null;
        mPlayerLayout.removeAllViews();
        // INVISIBLE rather than GONE keeps the layout's space in the row.
        mPlayerLayout.setVisibility(View.INVISIBLE);
        if (mStub != null) {
            mStub.setVisibility(View.VISIBLE);
        }
        if (mStillLayout != null) {
            mStillLayout.setVisibility(View.VISIBLE);
        }
    }
}
