/*
 * Sends ad tracking requests through the inherited `request` call, with subscribers whose
 * `onError` does nothing. `reportShow` sends each non-empty show URL and marks the ad as reported
 * so later calls skip it. `reportClick` sends every click URL on each call. `reportUrl` and
 * `reportUrls` first put a timestamp in place of a placeholder. One shared instance comes from
 * `getInstance`.
 */
package com.draralio.sdk.ui.ad.report;

import android.text.TextUtils;
import android.view.View;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.HashMap;
import java.util.List;

public class AdReport extends Request {

    public static AdReport mInstance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static AdReport getInstance() {
        if (mInstance == null) {
            synchronized (AdReport.class) {
                if (mInstance == null) {
                    mInstance = new AdReport();
                }
            }
        }
        return mInstance;
    }

    public void reportShow(AdEntity ad, View view) {
        if (ad == null || ad.getShowReports() == null) {
            return;
        }
        if (ad.isReported()) {
            return;
        }
        // The flag is set before any request goes out, so a repeat call returns at the check above
        // even if these requests later fail; failed show reports are not retried.
        ad.setReported(true);
        HashMap<String, String> params = new HashMap<>();
        for (AdEntity.AdReportEntity report : ad.getShowReports()) {
            String url = report.getUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Each URL gets its own request; errors are swallowed and no result is read.
            request(url, params, new NSubscriber<Object>() {
                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    public void reportThirdShow(AdEntity ad) {

    }

    /**
     * Unlike `reportShow`, there is no reported flag here, so every call sends the click URLs
     * again.
     */
    public void reportClick(AdEntity ad, View view) {
        if (ad == null || ad.getClickReport() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (AdEntity.AdReportEntity report : ad.getClickReport()) {
            String url = report.getUrl();
            request(url, params, new NSubscriber<Object>() {
                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * 替换时间戳上报
     *
     * @param url       上报url
     * @param timestamp 时间戳
     */
    public void reportUrl(String url, long timestamp) {
        if (TextUtils.isEmpty(url))
            return;
        // Every occurrence of the placeholder is replaced, e.g.
        // "a?t=__V_TIMESTAMP__&s=__V_TIMESTAMP__" with 42 becomes "a?t=42&s=42".
        String ex = url.replace("__V_TIMESTAMP__", timestamp + "");
        request(ex, null, new NSubscriber<Object>() {
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * A null or empty list is a no-op; each entry goes through `reportUrl` with the same
     * timestamp, so empty entries are skipped there.
     */
    public void reportUrls(List<String> urls, long timestamp){
        if (urls==null || urls.isEmpty())
            return;
        for (String url:urls){
            reportUrl(url, timestamp);
        }
    }
}
