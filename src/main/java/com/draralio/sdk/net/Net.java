package com.draralio.sdk.net;

import android.text.TextUtils;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.request.YLInitRequest;

/**
 * The SDK's network start: the domains kept from the last init answer are used at once, and a new
 * init request asks for the current ones.
 */
public final class Net {

    private static final Net INSTANCE = new Net();

    private Net() {
    }

    public static Net getInstance() {
        return INSTANCE;
    }

    public void init() {
        Preference preference = Preference.instance();
        Urls.COMMON_URL = kept(preference.getString(Item.PREF_URL_COMMON), Urls.COMMON_URL);
        Urls.CORE_URL = kept(preference.getString(Item.PREF_URL_CORE), Urls.CORE_URL);
        Urls.COMMENT_URL = kept(preference.getString(Item.PREF_URL_COMMENT), Urls.COMMENT_URL);
        Urls.STATIC_URL = kept(preference.getString(Item.PREF_URL_STATIC), Urls.STATIC_URL);
        Urls.REPORT_URL = kept(preference.getString(Item.PREF_URL_REPORT), Urls.REPORT_URL);
        Urls.AD_URL = kept(preference.getString(Item.PREF_URL_AD), Urls.AD_URL);
        YLInitRequest.instance().init();
    }

    private static String kept(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
