package com.welnorex.zss.helper;

import android.net.ConnectivityManager;
import android.net.Network;

import com.welnorex.zss.utils.ZLog;

/**
 * Network state listener: only logs when a network becomes available or is lost.
 */
public class ZssNetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        ZLog.d("网络已连接 " + network);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        ZLog.e("网络已断开 " + network);
    }
}
