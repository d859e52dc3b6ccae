package app.feedsdk.api;

import android.content.Context;

import app.net.http.HttpCallback;
import app.net.http.HttpClient;
import app.net.http.HttpTask;
import app.news.sdk.account.AccountPrefs;

import com.wellatro.newssdk.NewsFeedsSDK;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the SDK's server for this app's third-party info: the cookie and user id the SDK then sends
 * as this device's user (newssdk/third_info).
 */
public final class ThirdInfoRequest {

    private ThirdInfoRequest() {
    }

    public static void fetch(String appId, Callback callback) {
        String url;
        try {
            url = NewsFeedsSDK.SERVER + "newssdk/third_info?appid=" + URLEncoder.encode(appId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        HttpClient client = new HttpClient();
        client.executor.execute(new HttpTask(client, url, callback));
    }

    public abstract static class Callback extends HttpCallback {

        /** Keeps the answer's cookie and user id in the "global_account" preferences. */
        public static class Default extends Callback {
            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code", -1) != 0) {
                    return;
                }
                AccountPrefs.appContext.getSharedPreferences("global_account", Context.MODE_PRIVATE).edit()
                        .putString("cookie", response.optString("cookie"))
                        .putString("userId", response.optString("userid"))
                        .apply();
            }
        }
    }
}
