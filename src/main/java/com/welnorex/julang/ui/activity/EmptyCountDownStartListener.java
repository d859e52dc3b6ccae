/*
 * Countdown-start listener that does nothing, shared through one stateless singleton instance.
 */
package com.welnorex.julang.ui.activity;

import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

public final class EmptyCountDownStartListener implements ZssCountDownTextView.OnCountDownStartListener {

    @Override
    public final void onStart() {
    }

    public static final EmptyCountDownStartListener INSTANCE = new EmptyCountDownStartListener();
}
