/*
 * Builds the signed query pieces and the device parameter object for outgoing requests. The
 * constructor takes one timestamp and derives secretKey as the SHA-1 hex of the MD5 hex of appKey,
 * followed by nonce and that timestamp. It then bakes all of these into baseStr, while apiStr
 * holds fixed paging and client options. PARAMS_JSON is filled once from device helpers and fixed
 * values, and HEADER_MAP starts empty and changes only through setHeaderMap. The timestamp and
 * signature are fixed at construction, so a fresh signature needs a new instance.
 */
package com.welnorex.ydSdk;

import android.content.Context;

import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.utils.ZssDeviceHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YDUtils {
    public int SecretKeySize = 32;

    /**
     * Appears both in the hashed input and in baseStr, so the two must stay in step.
     */
    public String nonce = "K09kkd890MJH";
    //对密钥进行加密处理
    public String secretKey;

    public Integer IVSize = 16;
    public String appKey = ZssConfig.WellaTroAPP_KEY;
    /**
     * Milliseconds since the epoch, taken once in the constructor and reused for both the
     * signature and baseStr.
     */
    public long timestamp;
    public String baseStr;
    public String apiStr;

    //这个参数为josn 类型
    public JSONObject PARAMS_JSON;
    public Map<String, String> HEADER_MAP = new HashMap<>();
    public Context mContext;

    public YDUtils(Context context) {
        this.mContext = context;
        // Order matters here: timestamp must be set before secretKey is computed, and mContext
        // must be set before initParamJson and the baseStr device lookup read it.
        timestamp = getTimestamp();
        // For example, with timestamp 1000 the input is the 32-character MD5 hex of appKey, then
        // nonce, then 1000; SHA-1 of that gives a 40-character lowercase hex key.
        secretKey = SHA1(getMD5_32(appKey) + nonce + timestamp);
        PARAMS_JSON = initParamJson();
        // Values are appended without URL encoding; the hex key needs none, and the device id goes
        // in exactly as the helper returns it.
        baseStr = "?appid=" + ZssConfig.WellaTroAPP_ID +
                "&timestamp=" + timestamp +
                "&nonce=" + nonce +
                "&secretkey=" + secretKey
                + "&3rd_userid=" + ZssDeviceHelper.getUniqueID(mContext) + "";

        // Starts with & so it can be appended directly after baseStr, which already opens the
        // query with ?.
        apiStr = "&refresh=1&version=010000&net=wifi&platform=android&count=10";
    }

    /**
     * SHA1加密方式
     */
    public static String SHA1(String decript) {
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("SHA-1");
            // Hashes the bytes of the input in the platform default charset, and a null input
            // throws NullPointerException. If SHA-1 is unavailable, the method returns an empty
            // string instead of throwing.
            digest.update(decript.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            return bytesToHexString(messageDigest);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // Returns null, not an empty string, for a null or empty array; MD5 and SHA-1 digests are
        // never empty, so the hash helpers always get a string back.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so byte -1 becomes 255 and
            // prints ff instead of ffffffff.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads values below 16, so 10 gives a and is written as 0a, and every byte yields
            // exactly two characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static String getMD5_32(String str) {
        // A null input throws NullPointerException, and a missing MD5 algorithm yields an empty
        // string.
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes());
            // 一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16）
            // 所以byte[]数组，转换成十六进制字符的长度是byte[]数组长度的2倍
            return bytesToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前时间戳
     */
    private long getTimestamp() {
        return System.currentTimeMillis();
    }

    public String getApiStr() {
        return apiStr;
    }

    public String getBaseStr() {
        return baseStr;
    }

    /**
     * 初始化 josn 参数
     */
    public JSONObject initParamJson() {
        // Called from the constructor after mContext is set. A JSONException stops filling at the
        // failing key, but the partly filled object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            // Most values are fixed strings; only mac, imei, model, brand and adid come from
            // ZssDeviceHelper.
            jsonObject.put("pkg_name", "com.welnorex.julang");
            jsonObject.put("udid", "123456789012345");
            jsonObject.put("id", "1291");
            jsonObject.put("sver", "2019-05-01");
            jsonObject.put("prid", "9");
            jsonObject.put("ip", "203.0.113.65");
            jsonObject.put("ver", "");
            jsonObject.put("mac", ZssDeviceHelper.getMacAddressFromIp(mContext));
            // Concatenating with an empty string stores a null id as the text null, whereas
            // putting a null value directly would remove the key.
            jsonObject.put("imei", "" + ZssDeviceHelper.getUniqueID(mContext));
            jsonObject.put("imeimd5", "4b03d381678e1793a1ea415f70093aa1");
            jsonObject.put("model", ZssDeviceHelper.getPhoneType());
            jsonObject.put("brand", ZssDeviceHelper.getMobileType());
            // toUpperCase uses the default locale and throws NullPointerException if the helper
            // returns null.
            jsonObject.put("adid", ZssDeviceHelper.getAndroidId(mContext).toUpperCase());
            jsonObject.put("nt", "5");
            jsonObject.put("telecom", "70120");
            jsonObject.put("os_ver", "5.1");
            jsonObject.put("pg", "5.1");
            jsonObject.put("idfa", "YLTESTYLTESTYLTEST");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setApiStr(String apiStr) {
        this.apiStr = apiStr;
    }

    public void setBaseStr(String baseStr) {
        this.baseStr = baseStr;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        // Replaces the map reference rather than copying the entries, so later changes to the
        // caller's map show up here.
        this.HEADER_MAP = headerMap;
    }
}
