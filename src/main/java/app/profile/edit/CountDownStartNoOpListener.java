/*
 * Countdown start hook that does nothing; it holds no state, so one static instance is reused.
 */
package app.profile.edit;

import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

public final class CountDownStartNoOpListener implements ZssCountDownTextView.OnCountDownStartListener {
    public static final CountDownStartNoOpListener instance = new CountDownStartNoOpListener();

    @Override
    public final void onStart() {
    }
}
