/*
 * Stand-in for the Baidu Mobads SDK's native-ad error (com.baidu.mobad.feeds.NativeErrorCode), which no
 * package registry serves.
 */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED,
    CONFIG_ERROR
}
