/*
 * Stand-in for the Pangle ad SDK's full-screen (draw) feed ad (com.bytedance.sdk.openadsdk.TTDrawFeedAd),
 * which no package registry serves.
 */
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);
}
