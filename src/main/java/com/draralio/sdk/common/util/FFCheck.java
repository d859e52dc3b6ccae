package com.draralio.sdk.common.util;

/**
 * The signature that the SDK's own play and sub-feed calls carry: a timestamp and a key made from
 * it with the host's access key and token. check refuses a call whose key does not match.
 */
public final class FFCheck {

    private FFCheck() {
    }

    public static String ss(long ts) {
        return MD5Util.getMD5(ts + FSDevice.Client.getAccessKey() + FSDevice.Client.getAccessToken());
    }

    public static void check(long appId, String appKey) {
        if (!ss(appId).equals(appKey)) {
            throw new IllegalArgumentException("draralio sdk: illegal call");
        }
    }
}
