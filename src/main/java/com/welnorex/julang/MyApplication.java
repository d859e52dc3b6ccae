/*
 * Wires up the app once per process and keeps state the screens share. The first lifecycle
 * callback keeps the list of live activities that backToMain and exitApp walk. The SDK clients are
 * stored in UserConfig for the login and share screens. onLoginSuccess saves the token, sends the
 * user back to the main screen and refreshes the cached user in the background. The daily reward
 * counters share one preferences file with a "day" entry, and needsDailyReset and
 * resetDailyRewards roll them over when the date changes.
 */
package com.welnorex.julang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.config.UserConfig;
import app.receiver.AppRegistrationReceiver;
import app.tracking.core.ActivityTracker;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draralio.sdk.YLInit;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.net.NetClient;

import common.dialog.RulesDialogHelper;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app: keeps the stack of open activities, the login state on success, the daily reward
 * counters, starts the analytics agent's activity tracking and sets up the WeChat, QQ and Pangle
 * ad SDKs and the video SDK.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    public static Context appContext;

    /**
     * Filled in creation order by the first lifecycle callback and pruned on destroy, so it holds
     * only activities that are not yet destroyed; callers iterate a copy.
     */
    public final List<Activity> activityStack = new ArrayList<>();

    /**
     * Holds the "day" of the last reset (yyyy-MM-dd) plus int counters under caller-chosen keys;
     * created in onCreate, so none of the daily methods may run before it.
     */
    private SharedPreferences dailyRewards;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        dailyRewards = getSharedPreferences("daily_rewards", MODE_PRIVATE);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }
        });
        // Registered after the activity-list callback, so for each event the list is updated
        // before the tracker runs.
        registerActivityLifecycleCallbacks(new ActivityTracker());

        UserConfig.wxApi = WXAPIFactory.createWXAPI(this, ZssConfig.WECHAT_APP_ID, true);
        UserConfig.wxApi.registerApp(ZssConfig.WECHAT_APP_ID);
        // Registered only after wxApi exists, so the receiver can rely on UserConfig.wxApi being
        // set.
        registerReceiver(new AppRegistrationReceiver(this), new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        UserConfig.sdk = Tencent.createInstance(ZssConfig.TENCENT_QQ_APP_ID, this);

        TTAdSdk.init(this, new TTAdConfig.Builder().appId(ZssConfig.ToutiaoSDKAppID).build());
        // Set right after init so code that reads the flag knows the ad SDK can be used.
        RulesDialogHelper.ttAdSdkInitialized = true;
        YLInit.getInstance().setApplication(this).setAccessKey(ZssConfig.YL_ACCESS_KEY)
                .setAccessToken(ZssConfig.YL_ACCESS_TOKEN).build();
    }

    /**
     * Stores the token ("JWT " + token, as the Authorization header takes it), returns to the
     * main screen and fetches the user (api/user/), whose stored copy the screens read on
     * "zy_login".
     */
    public void onLoginSuccess(Activity activity, String token) {
        ZssConfig.TOKEN = "JWT " + token;
        ZssConfig.getAppConfig(activity).set("user.token", ZssConfig.TOKEN);
        // The fetch runs in the background while backToMain below runs at once, so the main screen
        // may show before the user data arrives. "zy_login" is posted on success, refusal and
        // error alike, so listeners always refresh. A code other than 1 leaves the cached user as
        // it was.
        NetClient.getRequest().getUserInfo(ZssConfig.TOKEN)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        UserConfig.INSTANCE.saveUserInfo(this, response.getData(), ZssConfig.TOKEN);
                    }
                    EventBus.getDefault().post(new ZssMessageEvent("zy_login"));
                }, error -> EventBus.getDefault().post(new ZssMessageEvent("zy_login")));
        backToMain(activity);
    }

    /**
     * Opens the main screen (the one already open, if any) and closes the activities above it.
     */
    public void backToMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Walks a copy so removals made by onActivityDestroyed cannot disturb the loop; every
        // tracked MainActivity stays and every other activity, including the caller, finishes.
        for (Activity open : new ArrayList<>(activityStack)) {
            if (!(open instanceof MainActivity)) {
                open.finish();
            }
        }
    }

    public void exitApp() {
        // Finishes every tracked activity, MainActivity included; the process itself is left
        // running.
        for (Activity open : new ArrayList<>(activityStack)) {
            open.finish();
        }
    }

    /**
     * True when the daily counters were last reset on another day.
     */
    public boolean needsDailyReset() {
        // A missing "day" reads as null, so a first run or a cleared file counts as needing a
        // reset.
        return !today().equals(dailyRewards.getString("day", null));
    }

    public void resetDailyRewards() {
        // Clearing and writing the new day in one commit drops every counter, so getSavedInt then
        // reads 0 for all of them until they are saved again.
        dailyRewards.edit().clear().putString("day", today()).commit();
    }

    public int getSavedInt(String key) {
        return dailyRewards.getInt(key, 0);
    }

    public void saveProgress(String key, int value) {
        // commit writes synchronously, so a following getSavedInt already sees the value.
        dailyRewards.edit().putInt(key, value).commit();
    }

    private static String today() {
        // Locale.US keeps the digits ASCII; the date uses the device's default time zone, so the
        // day changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
