/*
 * Stand-in for the GDT (Tencent) ad SDK's native ad loader (com.qq.e.ads.nativ.NativeAD), which no package
 * registry serves. No ad server is reached: loadAD fills at once, on the main thread as the SDK answers,
 * with one ad the stand-in makes from the position id ("广点通广告 <pos id>"); without an app id or a
 * position id it answers no ad.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

public class NativeAD {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setBrowserType(BrowserType browserType) {
    }

    public void loadAD(int count) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad for this position"));
                } else {
                    listener.onADLoaded(Collections.<NativeADDataRef>singletonList(new Ad(posId)));
                }
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError error);
    }

    public static final class Ad implements NativeADDataRef {
        private final String posId;

        Ad(String posId) {
            this.posId = posId;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getImgUrl() {
            return null;
        }

        @Override
        public String getTitle() {
            return "广点通广告 " + posId;
        }

        @Override
        public String getDesc() {
            return "广点通 " + posId;
        }

        @Override
        public void onExposured(View view) {
            // the network would count it; no network here
        }

        @Override
        public void onClicked(View view) {
            // the network would count it; no network here
        }
    }
}
