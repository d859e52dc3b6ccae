package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * What the host app hears of a network's video ad playing in the SDK's lists.
 */
public interface AdVideoCallback {
    void onVideoLoad(AdEntity adEntity);

    void onVideoError(int errorCode, AdEntity adEntity);

    void onVideoAdStartPlay(AdEntity adEntity);

    void onVideoAdPaused(AdEntity adEntity);

    void onVideoAdContinuePlay(AdEntity adEntity);
}
