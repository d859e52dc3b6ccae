package com.draralio.sdk.player.message;

import java.io.Serializable;

/**
 * Where the player's overlays send what the user asked for: 66307 back, 66315 replay, 66316 play
 * on mobile data, 66317 play a related video (with its PlayData), and the constants below.
 */
public interface IMessageController {
    int MSG_PLAY_PAUSE = 66305;
    int MSG_TOGGLE_CONTROLLER = 66306;
    int MSG_RETRY = 66308;

    void sendMessage(int msgType);

    void sendMessage(int msgType, Serializable object);
}
