package com.draralio.sdk.common.util;

/**
 * The keys the SDK keeps in its preferences: the domains the init answer gave, and the ad config.
 */
public enum Item {
    PREF_URL_CONFIG,
    PREF_URL_COMMON,
    PREF_URL_CORE,
    PREF_URL_COMMENT,
    PREF_URL_STATIC,
    PREF_URL_REPORT,
    PREF_URL_AD,
    PREF_AD_CONFIG
}
