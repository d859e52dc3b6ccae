/*
 * Stand-in for the Baidu Mobads SDK's native ad loader (com.baidu.mobad.feeds.BaiduNative), which no
 * package registry serves. No ad server is reached: makeRequest fills at once, on the main thread as the
 * SDK answers, with one ad the stand-in makes from the place id ("百度广告 <place id>"); without an app id
 * (AdView.setAppSid) or a place id it fails.
 */
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.AdView;

import java.util.Collections;
import java.util.List;

public class BaiduNative {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placeId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(AdView.getAppSid()) || TextUtils.isEmpty(placeId)) {
                    listener.onNativeFail(NativeErrorCode.CONFIG_ERROR);
                } else {
                    listener.onNativeLoad(Collections.<NativeResponse>singletonList(new Ad(placeId)));
                }
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> responses);
    }

    public static final class Ad implements NativeResponse {
        private final String placeId;

        Ad(String placeId) {
            this.placeId = placeId;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public String getTitle() {
            return "百度广告 " + placeId;
        }

        @Override
        public String getDesc() {
            return "百度 " + placeId;
        }

        @Override
        public void recordImpression(View view) {
            // the network would count it; no network here
        }

        @Override
        public void handleClick(View view) {
            // the network would count it; no network here
        }
    }
}
