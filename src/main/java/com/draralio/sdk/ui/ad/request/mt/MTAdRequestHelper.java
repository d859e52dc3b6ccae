/*
 * Builds the query parameters for an ad request. `createBaseParam` reads device, network, screen
 * and app values through `BaseApp.get()` and adds an "ed" JSON string built by `Ed.get` from the
 * ad's request id. `getRequestParam` copies those and adds the slot id as "pid". Device ids are
 * added only when present, while most other keys are always written.
 */
package com.draralio.sdk.ui.ad.request.mt;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.MD5Util;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.NFSDevice;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.HashMap;
import java.util.Map;

public class MTAdRequestHelper {
    /**
     * `ad` must not be null, since both this line's `getAdSlotId` and `createBaseParam`'s
     * `getReqId` dereference it.
     */
    public static Map<String, String> getRequestParam(AdEntity ad) {
        Map<String, String> param = new HashMap<>();
        param.putAll(createBaseParam(ad));
        param.put("pid", String.valueOf(ad.getAdSlotId()));
        return param;
    }

    /**
     * 创建固定请求参数
     */
    public static Map<String, String> createBaseParam(AdEntity ad) {
        Map<String, String> param = new HashMap<>();
        param.put("of", "5");
        // The id is upper-cased before both the raw value and its MD5 are stored, so the hash
        // matches the sent text; e.g. "abc1" is sent as "ABC1" along with the MD5 of "ABC1". Both
        // keys are left out when the id is null or empty.
        String imei = FSDevice.Dev.getDeviceID(BaseApp.get());
        if (!TextUtils.isEmpty(imei)) {
            param.put("imei", imei.toUpperCase());
            param.put("imeimd5", MD5Util.getMD5(imei.toUpperCase()));
        }
        String mac = FSDevice.Wifi.getMacAddress(BaseApp.get());
        if (!TextUtils.isEmpty(mac)) {
            // The MAC is upper-cased and then passed through `FSString.getFormatedMac`; the key is
            // absent when no address is returned.
            param.put("mac", FSString.getFormatedMac(mac.toUpperCase()));
        }
        // Unlike "imei" and "mac", this key is always put, even if the returned id is null.
        param.put("adid", FSDevice.OS.getAndroidID(BaseApp.get()));
        param.put("t1", "1");
        param.put("t2", "2");
        param.put("t3", FSDevice.ApplicationInfos.getPackageName(BaseApp.get()));
        param.put("t5", String.valueOf(FSDevice.Wifi.getConnectType(BaseApp.get())));
        param.put("t8", String.valueOf(FSScreen.getScreenWidth(BaseApp.get())));
        param.put("t9", String.valueOf(FSScreen.getScreenHeight(BaseApp.get())));
        param.put("t10", FSDevice.Wifi.getUserAgent(BaseApp.get()));
        param.put("t11", String.valueOf(FSDevice.Network.getTelecom(BaseApp.get())));
        param.put("t12", FSDevice.OS.getBrand());
        param.put("t13", FSDevice.OS.getModel());
        param.put("t14", FSDevice.OS.getVersion());
        // Concatenating with "" turns a null version name into the text "null" rather than a null
        // value.
        param.put("t15", FSDevice.ApplicationInfos.getCurrentVersionName(BaseApp.get()) + "");
        param.put("t16", FSScreen.getScreenDensity(BaseApp.get()) + "");
        // The "ed" value is a JSON string, not nested parameters.
        param.put("ed", Ed.get(ad.getReqId()));
        return param;
    }

    /**
     * Gson serializes these public fields by their declared names, so renaming a field changes the
     * JSON keys sent in "ed". A plain `new Gson()` omits fields that are null, so, for example, a
     * null OAID means no "msa_oaid" key at all.
     */
    public static class Ed {
        public String yl_udid;
        public String yl_ak;
        public String msa_oaid;
        public String yl_reqid;

        public static String get(String reqId) {
            Ed ed = new Ed();
            ed.setYl_udid(FSUdid.getInstance().get());
            ed.setYl_ak(FSDevice.Client.getAccessKey());
            ed.setMsa_oaid(NFSDevice.OAID);
            ed.setYl_reqid(reqId);
            return new Gson().toJson(ed);
        }

        public String getMsa_oaid() {
            return msa_oaid;
        }

        public String getYl_ak() {
            return yl_ak;
        }

        public String getYl_reqid() {
            return yl_reqid;
        }

        public String getYl_udid() {
            return yl_udid;
        }

        public void setMsa_oaid(String msa_oaid) {
            this.msa_oaid = msa_oaid;
        }

        public void setYl_ak(String yl_ak) {
            this.yl_ak = yl_ak;
        }

        public void setYl_reqid(String yl_reqid) {
            this.yl_reqid = yl_reqid;
        }

        public void setYl_udid(String yl_udid) {
            this.yl_udid = yl_udid;
        }
    }
}
