package com.welnorex.zss.message;

/**
 * EventBus payload: subscribers tell events apart by the message text, e.g.
 * "zy_update_mine_fragment" or "action_update_mycash".
 */
public class ZssMessageEvent {
    public String message;

    public ZssMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
