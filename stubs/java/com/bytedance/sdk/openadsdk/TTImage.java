/*
 * Stand-in for the Pangle ad SDK's ad picture (com.bytedance.sdk.openadsdk.TTImage), which no package
 * registry serves: its address.
 */
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
