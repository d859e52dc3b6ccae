/*
 * Stand-in for the Pangle ad SDK's manager interface (com.bytedance.sdk.openadsdk.TTAdManager),
 * which no package registry serves.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
