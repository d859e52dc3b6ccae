package com.draralio.sdk.player.controller;

import com.draralio.sdk.player.entity.PlayData;

import java.util.List;

/**
 * What the player asks of the page it plays in.
 */
public interface IBusiness {

    /**
     * The related videos shown when a video ends, and playing one of them.
     */
    interface RelateListener {
        List<PlayData> getRelate();

        void play(PlayData data);
    }
}
