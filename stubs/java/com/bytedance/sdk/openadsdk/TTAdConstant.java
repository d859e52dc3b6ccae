// Stand-in for the Pangle (ByteDance) ads SDK, com.bytedance.sdk.openadsdk, which no registry serves: the
// members the app calls. Its full-screen video ad loads and shows at once and is watched to the end.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
