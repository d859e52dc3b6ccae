/*
 * Countdown-tick listener that ignores every tick, shared through one stateless singleton
 * instance.
 */
package com.welnorex.julang.ui.activity;

import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

public final class EmptyCountDownTickListener implements ZssCountDownTextView.OnCountDownTickListener {
    @Override
    public final void onTick(long time) {

    }

    public static final EmptyCountDownTickListener INSTANCE = new EmptyCountDownTickListener();
}
