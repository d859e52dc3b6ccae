/*
 * Holds one eagerly created shared instance whose network manager is an OkHttpNetManager, reached
 * through getInstance and then getNetManger.
 */
package com.welnorex.zss.net.update;

import com.welnorex.zss.net.INetManager;
import com.welnorex.zss.net.OkHttpNetManager;

public class AppUpdater {
    public INetManager mNetManager ;
    public static AppUpdater mInstance = new AppUpdater();
    public AppUpdater(){
        mNetManager = new OkHttpNetManager() ;
    }
    public static AppUpdater getInstance(){
        return mInstance ;
    }

    public INetManager getNetManger(){
        return mNetManager ;
    }
}
