/*
 * Keeps the SDK's configuration on one process-wide instance, filled through chained setters and
 * applied by build(). build() first runs check(), which needs an application, a non-empty access
 * key and token, and the main process; if any check fails it logs and returns, leaving hasInit
 * false. Once the checks pass, it starts the base app, UDID, preferences, network, reporting and
 * AID helpers and passes the credentials and web style to FSDevice.Client. It sets hasInit only at
 * the end. Setters have to run before build(), because build() reads the fields only once.
 */
package com.draralio.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.NFSDevice;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Net;
import com.draralio.sdk.report.YLReport;

public class YLInit {
    public static final String TAG = "YLSDK.YLInit";
    /**
     * Created lazily by getInstance(); every caller shares this instance and its fields.
     */
    public static YLInit mInstance;
    public String mAccessKey;
    public String mAccessToken;
    public Application mApplication;
    public int mWebStyle;
    public String mPrid;
    public String mSDKVersion = "1.8.0.3";

    /**
     * Becomes true only at the end of a successful build(); nothing in this class sets it back to
     * false.
     */
    public static boolean hasInit = false;

    /**
     * The application is checked first because checkProcess() dereferences it.
     */
    private boolean check() {
        if (mApplication == null) {
            FSLogcat.e(TAG, "draralio sdk must set application context !!!!!!!");
            return false;
        }
        if (TextUtils.isEmpty(mAccessKey)) {
            FSLogcat.e(TAG, "draralio sdk must set accessKey !!!!!!!");
            return false;
        }
        if (TextUtils.isEmpty(mAccessToken)) {
            FSLogcat.e(TAG, "draralio sdk must set accessToken !!!!!!!");
            return false;
        }
        if (!checkProcess()) {
            return false;
        }
        return true;
    }

    /**
     * Android names an app's default process after its package, so any other process of the same
     * app fails this check.
     */
    private boolean checkProcess() {
        String processName = FSString.getProcessName(mApplication, android.os.Process.myPid());
        if (!mApplication.getPackageName().equals(processName)) {
            FSLogcat.e(TAG, "draralio sdk must call in main process !!!!!!!");
            return false;
        }
        return true;
    }

    /**
     * Checks again inside the lock, so threads that all see null at the same moment still create
     * only one instance.
     */
    public static YLInit getInstance() {
        if (mInstance == null) {
            synchronized (YLInit.class) {
                if (mInstance == null) {
                    mInstance = new YLInit();
                }
            }
        }
        return mInstance;
    }

    /**
     * Order matters: the application-based helpers start before Net and YLReport, and hasInit is
     * set last.
     */
    public void build() {
        if (!check()) {
            return;
        }
        BaseApp.init(mApplication);
        FSUdid.getInstance().init(mApplication);
        Preference.instance().init(mApplication);
        FSDevice.Client.setAccessKey(mAccessKey);
        FSDevice.Client.setAccessTokey(mAccessToken);
        FSDevice.Client.setWebStyle(mWebStyle);
        // A null or empty prid falls back to "1", but only here; until build() succeeds, getPrid()
        // returns whatever was set, possibly null.
        if (TextUtils.isEmpty(mPrid)) {
            mPrid = "1";
        }
        Net.getInstance().init();
        YLReport.instance().init(mApplication);
        NFSDevice.initAID(mApplication);
        FSLogcat.e(TAG, "draralio sdk init success ! " + getSdkVersion());
        // Reached only if every init call above returns without throwing.
        hasInit = true;
    }

    public String getPrid() {
        return mPrid;
    }

    public String getSdkVersion() {
        return mSDKVersion;
    }

    /**
     * Each setter returns this so calls can be chained, e.g.
     * getInstance().setApplication(app).setAccessKey(k).setAccessToken(t).build().
     */
    public YLInit setAccessKey(String accessKey) {
        mAccessKey = accessKey;
        return this;
    }

    public YLInit setAccessToken(String accessToken) {
        mAccessToken = accessToken;
        return this;
    }

    public YLInit setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public YLInit setPrid(String prid) {
        mPrid = prid;
        return this;
    }

    public YLInit setWebStyle(int webStyle) {
        mWebStyle = webStyle;
        return this;
    }

}
