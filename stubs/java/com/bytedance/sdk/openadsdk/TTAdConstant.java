/*
 * Stand-in for the Pangle ad SDK's constants (com.bytedance.sdk.openadsdk.TTAdConstant), which no
 * package registry serves: the scene a full-screen ad is shown in.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
