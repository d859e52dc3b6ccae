package com.draralio.sdk.ui.ad.core.listener;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Hears how an ad slot fares: filled, left empty, tapped.
 */
public interface AdListener {
    void onAdClicked(AdEntity ad, View view);

    /**
     * The ad unit got no ad (the message says why).
     */
    void onNoAD(String errorMsg);

    /**
     * This placeholder of a list got no ad, so the list can take it out.
     */
    void onNoAD(String errorMsg, AdEntity ad);

    void onSuccess(AdEntity ad);
}
