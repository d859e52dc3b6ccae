package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The SDK's id of this install: made once, kept in the SDK's preferences and sent with every
 * request and report.
 */
public final class FSUdid {

    private static final FSUdid INSTANCE = new FSUdid();

    private String mUdid = "";

    private FSUdid() {
    }

    public static FSUdid getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("yl_udid", Context.MODE_PRIVATE);
        String udid = sp.getString("udid", null);
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("udid", udid).apply();
        }
        mUdid = udid;
    }

    public String get() {
        return mUdid;
    }
}
