package com.draralio.sdk.ui.ad.entity;

import java.util.List;

/**
 * One position's slot set-up built by AdConfig: the slots for the first places (frontier ads) and
 * the repeated slot for every later place (common ad).
 */
public class AdSlotConfig {

    private List<AdEntity> frontierAds;
    private AdEntity commonAd;

    public List<AdEntity> getFrontierAds() {
        return frontierAds;
    }

    public void setFrontierAds(List<AdEntity> frontierAds) {
        this.frontierAds = frontierAds;
    }

    public AdEntity getCommonAd() {
        return commonAd;
    }

    public void setCommonAd(AdEntity commonAd) {
        this.commonAd = commonAd;
    }
}
