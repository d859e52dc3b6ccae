package com.draralio.sdk.ui.ad.core;

import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * The view an ad network draws one ad in, kept on its AdEntity. The network views are not in the
 * build yet.
 */
public abstract class AbsAdView {

    /**
     * Lets the network take the row's taps and exposure itself; true when it did, false (as here)
     * when the row handles them.
     */
    public boolean registerInteraction(boolean isVideo, AdEntity adEntity, ViewGroup root, View clickView) {
        return false;
    }
}
