/*
 * Stand-in for the GDT (Tencent) ad SDK's loaded native ad (com.qq.e.ads.nativ.NativeADDataRef), which no
 * package registry serves: its texts and pictures, and the calls that tell the SDK it was shown or tapped.
 */
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getIconUrl();

    String getImgUrl();

    String getTitle();

    String getDesc();

    void onExposured(View view);

    void onClicked(View view);
}
