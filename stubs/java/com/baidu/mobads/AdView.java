/*
 * Stand-in for the Baidu Mobads SDK's ad view (com.baidu.mobads.AdView), which no package registry serves:
 * only the app id (appsid) the SDK's requests go out under.
 */
package com.baidu.mobads;

import android.content.Context;

public class AdView {

    private static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static String getAppSid() {
        return appSid;
    }
}
