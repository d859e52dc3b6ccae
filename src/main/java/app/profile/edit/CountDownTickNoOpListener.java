/*
 * Countdown tick hook that does nothing; it holds no state, so one static instance is reused.
 */
package app.profile.edit;

import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

public final class CountDownTickNoOpListener implements ZssCountDownTextView.OnCountDownTickListener {
   public static final CountDownTickNoOpListener instance = new CountDownTickNoOpListener();

    @Override
    public final void onTick(long until) {
    }
}
