package com.wellatro.newssdk.libraries.ydvd;

import internal.news.sdk.video.player.VideoPlayer;

/**
 * 用来管理播放器，
 * */

public class YdVideoPlayerManager {

    public static VideoPlayer defaultPlayer;
    public static VideoPlayer overridePlayer;

    public static VideoPlayer getPlayer(){
        // A non-null overridePlayer wins; otherwise defaultPlayer, possibly null.
        return overridePlayer != null  ? overridePlayer : defaultPlayer ;
    }


}
