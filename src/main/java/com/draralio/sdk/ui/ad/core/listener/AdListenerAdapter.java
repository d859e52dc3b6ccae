package com.draralio.sdk.ui.ad.core.listener;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * An AdListener that does nothing, for listeners that want only some of the calls.
 */
public class AdListenerAdapter implements AdListener {

    @Override
    public void onAdClicked(AdEntity ad, View view) {
    }

    @Override
    public void onNoAD(String errorMsg) {
    }

    @Override
    public void onNoAD(String errorMsg, AdEntity ad) {
    }

    @Override
    public void onSuccess(AdEntity ad) {
    }
}
