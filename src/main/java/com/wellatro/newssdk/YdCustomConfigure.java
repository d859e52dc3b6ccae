package com.wellatro.newssdk;

/**
 * The card list's settings: the titles' font size (sp).
 */
public final class YdCustomConfigure {

    private static final YdCustomConfigure INSTANCE = new YdCustomConfigure();

    private final float fontSize = 17f;

    public static YdCustomConfigure getInstance() {
        return INSTANCE;
    }

    public float getFontSize() {
        return fontSize;
    }
}
