/*
 * Tears down a FeedbackPopup when its window is dismissed: clears FeedbackState.tipView, closes
 * and forgets the popup's window, removes its content view, and dismisses and drops any popup held
 * in SharedPopupHolder.
 */
package app.feedback.popup;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final FeedbackState.FeedbackActionListener actionListener;

    public DismissListener(FeedbackState.FeedbackActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onDismiss() {
        FeedbackState.tipView = null;
        // A null listener skips all teardown except clearing tipView; a non-null one must be a
        // FeedbackPopup.FeedbackActions.
        if (null != actionListener) {
            FeedbackPopup outer = ((FeedbackPopup.FeedbackActions) actionListener).outer;
            if (outer.popupWindow != null) {
                outer.popupWindow.dismiss();
                outer.popupWindow = null;
            }
            outer.removeContentView();
            if (SharedPopupHolder.sharedPopup != null) {
                PopupWindow sharePopup = SharedPopupHolder.sharedPopup.get();
                if (sharePopup != null) {
                    sharePopup.dismiss();
                }
                SharedPopupHolder.sharedPopup = null;
            }
        }
    }
}
