package com.draralio.sdk.uibase.util;

/**
 * Where an ad's click leads: its landing page, an app download, or a deep link into an app.
 */
public enum JumpType {
    WEB,
    DOWNLOAD,
    DEEPLINK
}
