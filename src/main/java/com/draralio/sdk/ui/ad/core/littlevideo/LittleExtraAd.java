package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.List;

/**
 * Places the text ads on little videos (slot "little_text") in the pager's list. The slots come from the ad config (AdConfig) and the ads
 * from the ad server, neither of which is in the build yet: no slot is handed out, so no ad is
 * placed and the list stays as it is.
 */
public class LittleExtraAd {

    public void request(AdListener listener, Activity activity, String position, List list, boolean isDrop) {
    }

    public void requestAd(AdEntity adEntity) {
    }

    public void destroy() {
    }
}
