package com.draralio.sdk.ui;

/**
 * UI settings of the SDK. MEDIA_WIDTH, when above 0, is the width (px) video and ad pictures are
 * laid out at instead of the screen width.
 */
public final class Constants {

    public static int MEDIA_WIDTH = 0;

    private Constants() {
    }
}
