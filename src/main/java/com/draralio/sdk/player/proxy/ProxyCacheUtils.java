package com.draralio.sdk.player.proxy;

import com.draralio.sdk.common.util.MD5Util;

/**
 * Helpers of the player's cache.
 */
public class ProxyCacheUtils {

    public static String computeMD5(String string) {
        return MD5Util.getMD5(string);
    }
}
