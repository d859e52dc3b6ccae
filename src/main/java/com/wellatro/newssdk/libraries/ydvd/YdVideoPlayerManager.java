/*
 * Holds shared static player cores; getPlayer returns the override when one is set, otherwise the
 * default.
 */
package com.wellatro.newssdk.libraries.ydvd;

import app.ad.sdk.video.player.PlayerCore;

/**
 * 用来管理播放器，
 * */

public class YdVideoPlayerManager {

    public static PlayerCore defaultPlayer;
    public static PlayerCore overridePlayer;

    public static PlayerCore getPlayer(){
        return overridePlayer != null  ? overridePlayer : defaultPlayer ;
    }


}
