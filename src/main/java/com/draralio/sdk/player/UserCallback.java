package com.draralio.sdk.player;

import com.draralio.sdk.player.entity.PlayData;

/**
 * Hears the player's events. type: 0 loading, 1 prepared, 2 playing, 3 paused, 4/5 buffering
 * starts/ends, 6 complete, 8 error, 9 waiting for consent to play on mobile data, 10 video size
 * known, 11 info and progress (data.getWhat(), data.getCurrentPos()), 100/101 landscape/portrait
 * layout, 401 back. Returning true keeps the event from the callbacks after this one.
 */
public interface UserCallback {
    boolean event(int type, PlayData data, int ext);
}
