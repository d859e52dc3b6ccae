/*
 * Stand-in for the Pangle ad SDK's native ad (com.bytedance.sdk.openadsdk.TTNativeAd), which no package
 * registry serves: its texts and pictures, and the views that show it and take its taps.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    List<TTImage> getImageList();

    String getDescription();

    String getTitle();

    TTImage getIcon();

    void setActivityForDownloadApp(Activity activity);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
