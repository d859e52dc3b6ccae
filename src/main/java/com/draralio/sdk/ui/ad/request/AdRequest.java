package com.draralio.sdk.ui.ad.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Base of the ad-server clients: one ad for a slot, and the placement config.
 */
public abstract class AdRequest extends Request {

    public abstract void requestAd(AdEntity ad, AdRequestListener adListener);

    public abstract void requestAdConfig(NSubscriber subscriber);
}
