/*
 * Lists the user actions the SDK reports, each with the name getEventName returns, such as
 * swipe_pre for SWIPE_PRE.
 */
package com.draralio.sdk.report;

/**
 * The user events the SDK reports.
 */
public enum UserEvent {
    CLICK_PLAYER("click_player"),
    DOUBLE_CLICK_PLAYER("double_click_player"),
    SWIPE_NEXT("swipe_next"),
    SWIPE_PRE("swipe_pre"),
    CLICK_COMMENT("click_comment"),
    CLICK_SHARE("click_share"),
    CLICK_LIKE("click_like"),
    CLICK_CP("click_cp");

    private final String mEventName;

    UserEvent(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }
}
