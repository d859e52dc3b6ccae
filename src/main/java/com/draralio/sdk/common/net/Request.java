/*
 * Sends HTTP calls through the shared OkHttp client from YLHttpClient and reports each outcome on
 * the main thread through a Callback. post sends a JSON body, while request builds a GET URL from
 * a base URL, a parameter map and an optional raw query string. Both enqueue the call
 * asynchronously and read the body on OkHttp's worker thread. They then post to MainHandler, where
 * sendSuccess or sendFail invokes the callback. A status other than 200 and any transport failure
 * both end in error.
 */
package com.draralio.sdk.common.net;

import android.text.TextUtils;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.MainHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求
 */
public abstract class Request {
    public static final String TAG = "YLSDK.Request";

    /**
     * Receives results on the main thread; error gets the HTTP status, or 100 for a transport
     * failure or an unparsable URL, together with the exception message.
     */
    public interface Callback {
        void error(int errorCode, String errorMsg);
        void success(String data);
    }

    /**
     * Sends json as an application/json UTF-8 POST body; an empty url is only logged and the
     * callback is never invoked, so a caller waiting on it gets no answer.
     */
    public void post(final String url, final String json, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            FSLogcat.e(TAG, "request url is empty");
            return;
        }
        OkHttpClient client = YLHttpClient.instance.getClient();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(url).post(body);

        Call call = client.newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's worker thread because string() does network
                // I/O and consumes the body; only the resulting text crosses to the main thread.
                final String data = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 counts as success: a 201 or 204 goes to error with that status
                        // as the code, and the body text read above is dropped.
                        if (response.code() != HttpURLConnection.HTTP_OK) {
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(data, callback);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure such as a timeout has no HTTP status, so 100 is
                        // passed as the code.
                        sendFail(url, 100, e, callback);
                    }
                });
            }
        });
    }

    /**
     * Same as the four-argument form with no raw query string.
     */
    public void request(String url, Map<String, String> params, Callback callback) {
        request(url, null, params, callback);
    }

    /**
     * Builds a GET URL by appending params as encoded query parameters and then, if json is
     * non-empty, setting it as the raw query.
     */
    public void request(final String url, String json, final Map<String, String> params, final Callback callback) {
        if (TextUtils.isEmpty(url)) {
            FSLogcat.e(TAG, "request url is empty");
            return;
        }

        OkHttpClient client = YLHttpClient.instance.getClient();

        HttpUrl httpUrL = null;
        // A thrown IllegalArgumentException is mapped to the same null result as an unparsable
        // URL, so both reach the null check below.
        try {
            httpUrL = HttpUrl.parse(url);
        } catch (IllegalArgumentException e) {
            // ignore
        }

        if (httpUrL == null) {
            // The illegal-URL error is posted rather than called directly so that it arrives on
            // the main thread, like the network results.
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    sendFail(url, 100, new Exception("url illegal"), callback);
                }
            });
            return;
        }

        HttpUrl.Builder urlBuilder = httpUrL.newBuilder();

        if (params != null) {
            for (String key : params.keySet()) {
                Object t = params.get(key);
                // A null value becomes an empty parameter, e.g. {a: null} yields ?a=.
                urlBuilder.addQueryParameter(key, t == null ? "" : t.toString());
            }
        }

        if (!TextUtils.isEmpty(json)) {
            // query() replaces the whole query, so a non-empty json discards the parameters added
            // from params; e.g. params {a: 1} with json "b=2" yields ?b=2.
            urlBuilder.query(json);
        }

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // No method is set, so the builder's default GET is sent.
        builder.url(urlBuilder.build());

        Call call = client.newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String data = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != HttpURLConnection.HTTP_OK) {
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(data, callback);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        sendFail(url, 100, e, callback);
                    }
                });
            }
        });
    }

    /**
     * With a null callback this returns before logging, so such failures leave no log line.
     */
    private void sendFail(String url, int code, Exception e, Callback callback){
        if (callback == null) {
            return;
        }
        FSLogcat.e(TAG, "request " + url + " cause error: code:" + code + ", errormsg:"
                + e.getMessage());
        callback.error(code, e.getMessage());
    }

    private void sendSuccess(String data, Callback callback){
        if(callback == null){
            return;
        }
        callback.success(data);
    }
}
