/*
 * Stand-in for the Baidu Mobads SDK's loaded native ad (com.baidu.mobad.feeds.NativeResponse), which no
 * package registry serves: its texts and pictures, and the calls that tell the SDK it was shown or tapped.
 */
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getIconUrl();

    String getImageUrl();

    String getTitle();

    String getDesc();

    void recordImpression(View view);

    void handleClick(View view);
}
