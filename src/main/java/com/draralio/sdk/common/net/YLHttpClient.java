package com.draralio.sdk.common.net;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSUdid;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one HTTP client of the SDK. Every request carries the host's access key and token, the
 * install's udid, the SDK version and the platform as query parameters (those it has not already).
 */
public enum YLHttpClient {
    instance;

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                okhttp3.Request request = chain.request();
                HttpUrl.Builder url = request.url().newBuilder();
                addMissing(request.url(), url, "access_key", FSDevice.Client.getAccessKey());
                addMissing(request.url(), url, "access_token", FSDevice.Client.getAccessToken());
                addMissing(request.url(), url, "udid", FSUdid.getInstance().get());
                addMissing(request.url(), url, "sdk_version", YLInit.getInstance().getSdkVersion());
                addMissing(request.url(), url, "platform", "android");
                return chain.proceed(request.newBuilder().url(url.build()).build());
            })
            .build();

    private static void addMissing(HttpUrl url, HttpUrl.Builder builder, String name, String value) {
        if (url.queryParameter(name) == null) {
            builder.addQueryParameter(name, value == null ? "" : value);
        }
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
