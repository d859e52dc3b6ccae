package com.draralio.sdk.ui.ad.core;

/**
 * Sizes of ad pictures.
 */
public final class AdSizeUtils {

    private AdSizeUtils() {
    }

    /**
     * The picture's width over its height; 16:9 for a picture without a size.
     */
    public static float getImageScale(int width, int height) {
        if (width <= 0 || height <= 0) {
            return 16f / 9f;
        }
        return width * 1.0f / height;
    }
}
