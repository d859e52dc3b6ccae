// Stand-in for the Pangle (ByteDance) ads SDK, com.bytedance.sdk.openadsdk, which no registry serves: the
// members the app calls. Its full-screen video ad loads and shows at once and is watched to the end.
package com.bytedance.sdk.openadsdk;

/**
 * A loaded express (template) ad; the video SDK destroys the ones it holds.
 */
public interface TTNativeExpressAd {
    void destroy();
}
