/*
 * Looks up the device's advertising identifiers through the Mdid SDK and keeps them in public
 * static fields backed by a SharedPreferences file. initAID must run first. It requires both
 * supplierconfig.json at the asset root and the SDK class on the classpath, creates the single
 * instance and loads the cached ids. Only when all three cached ids are empty does it ask the SDK;
 * IDListener later writes the results to both the preferences and the static fields. Until initAID
 * passes its check, getInstance returns null.
 */
package com.draralio.sdk.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

import java.io.IOException;

public class NFSDevice {

    public static final String TAG = "NFSDevice";

    public static NFSDevice instance;

    public static NFSDevice getInstance() {
        return instance;
    }

    public static boolean hasAsset;
    public static boolean hasAIDSDK;

    public static String OAID = "";
    public static String VAID = "";
    public static String AAID = "";

    /**
     * Name of the SharedPreferences file holding the cached ids; initAID and IDListener both use
     * it.
     */
    public static String mode = "AID";

    public static void initAID(Application application) {
        try {
            // list("") lists only the top-level asset directory, so a supplierconfig.json inside a
            // subfolder is not found.
            String[] fileNames = application.getAssets().list("");
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i].equals("supplierconfig.json")) {
                    hasAsset = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            hasAsset = false;
        }

        //查看是否能找到移动联盟的sdk
        try {
            // Loading the class by name detects whether the SDK is bundled; catching Throwable
            // also covers NoClassDefFoundError and other linkage errors.
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            hasAIDSDK = true;
        } catch (Throwable e) {
            hasAIDSDK = false;
        }

        //如果能找到移动联盟的sdk 并且 存在supplierconfig文件的情况下再获取id
        if (hasAsset && hasAIDSDK) {
            if (instance == null) {
                instance = new NFSDevice();
                // application must be set before getDeviceIds, because IDListener reads it through
                // instance when the ids arrive.
                instance.application = application;
            }
            SharedPreferences sp = application.getSharedPreferences(mode, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            OAID = sp.getString("OAID", "");
            VAID = sp.getString("VAID", "");
            AAID = sp.getString("AAID", "");
            // If any one of the three cached ids is non-empty, no new lookup is made.
            if (TextUtils.isEmpty(OAID) && TextUtils.isEmpty(VAID) && TextUtils.isEmpty(AAID)) {
                instance.getDeviceIds(application);
            }
            instance.application = application;
        } else {
            Log.w(TAG, "没有配置移动联盟sdk");
        }

    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, new IDListener());
    }

    private int DirectCall(Context cxt) {
        return new MdidSdk().InitSdk(cxt, new IDListener());
    }

    /**
     * Starts the SDK with a new IDListener; the ids arrive later through OnSupport, and the return
     * code here serves only for logging.
     */
    private void getDeviceIds(Context cxt) {
        int ret = CallFromReflect(cxt);
        String msg = "";
        // MdidSdk 初始化返回码
        if (ret == 1008612) {
            msg = "*AID不支持该设备";
        } else if (ret == 1008613) {
            msg = "*AID配置文件错误";
        } else if (ret == 1008611) {
            msg = "*AID不支持该厂商";
        } else if (ret == 1008614) {
            msg = "*AID异步获取中";
            // This code is logged at debug level and returns, unlike the warnings logged for the
            // other listed codes.
            Log.d(TAG, msg);
            return;
        } else if (ret == 1008615) {
            msg = "*AID调用出错";
        } else {
            // Any unlisted return code returns without a log.
            return;
        }
        Log.w(TAG, msg);
    }

    public Application application;

    public class IDListener implements IIdentifierListener {


        @Override
        public void OnSupport(boolean b, IdSupplier idSupplier) {
            // A null supplier leaves both the cached and the static values as they were.
            if (idSupplier == null) {
                return;
            }

            String oaid = idSupplier.getOAID();
            String vaid = idSupplier.getVAID();
            String aaid = idSupplier.getAAID();

            // This relies on instance and its application being set, which initAID does before
            // starting the SDK.
            SharedPreferences sp = instance.application.getSharedPreferences(mode, Context.MODE_PRIVATE
                    | Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("OAID", oaid);
            editor.putString("VAID", vaid);
            editor.putString("AAID", aaid);
            // apply() writes asynchronously, while the static fields below are updated at once.
            editor.apply();

            OAID = oaid;
            VAID = vaid;
            AAID = aaid;

            //已经拿到
            idSupplier.shutDown();
        }
    }
}
