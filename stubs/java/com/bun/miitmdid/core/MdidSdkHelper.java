// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the members the video SDK
// calls. It answers as a device that supports the ids would, with one fixed test device's ids.
package com.bun.miitmdid.core;

import android.content.Context;

public final class MdidSdkHelper {

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
