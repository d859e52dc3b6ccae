package com.draralio.sdk.ui.ad.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.listener.AdListener;

/**
 * One ad unit (a feed row, a related row, the player banner): it asks for its ad, shows it and is
 * released with its page.
 */
public abstract class AbsAd {

    public abstract void request(Activity activity, ViewGroup viewGroup, AdListener listener);

    public abstract void show(ViewGroup viewGroup, AdListener listener);

    public abstract void destroy();
}
