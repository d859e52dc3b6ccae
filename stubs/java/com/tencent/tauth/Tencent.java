/*
 * Stand-in for the QQ Open SDK's Tencent entry class (com.tencent.tauth), which no package registry
 * serves. The QQ app is not here, so this stand-in plays its part for one test account: login
 * hands the activity a result Intent for request 11101 (as QQ would) carrying the account's
 * access_token and openid, and onActivityResultData passes it to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    /** The test account that the stand-in logs in; a test may change it, or cancel the login. */
    public static String testOpenId = "qq_openid_xiaohong";
    public static boolean cancelNextLogin;
    /** The last share QQ received (its parameters); a test reads it. */
    public static Bundle lastShare;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Whether QQ's package is installed on the device. */
    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public int login(final Activity activity, String scope, IUiListener listener) {
        final Intent data = new Intent();
        if (cancelNextLogin) {
            cancelNextLogin = false;
            data.putExtra("key_action", "action_cancel");
        } else {
            data.putExtra("key_response", "{\"ret\":0,\"openid\":\"" + testOpenId
                    + "\",\"access_token\":\"qq_token_" + testOpenId + "\",\"expires_in\":7776000,\"pay_token\":\"\"}");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, REQUEST_LOGIN, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "json error", response));
        }
        return true;
    }
}
