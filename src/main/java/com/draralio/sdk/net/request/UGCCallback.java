package com.draralio.sdk.net.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;

/**
 * The callback of a little-video (UGC) page: it logs which load the answer belongs to (0 normal,
 * 1 auto refresh, 2 refresh) and hands the answer to the page's subscriber.
 */
public final class UGCCallback {

    private UGCCallback() {
    }

    public static Request.Callback check(final int loadType, final NSubscriber<MediaList> subscriber) {
        return new Request.Callback() {
            @Override
            public void error(int errorCode, String errorMsg) {
                FSLogcat.w("YLSDK.Request", "ugc load " + loadType + " failed: " + errorCode);
                subscriber.error(errorCode, errorMsg);
            }

            @Override
            public void success(String data) {
                FSLogcat.d("YLSDK.Request", "ugc load " + loadType + " answered");
                subscriber.success(data);
            }
        };
    }
}
