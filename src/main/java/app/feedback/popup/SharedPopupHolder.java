/*
 * Keeps a weak reference to a popup that DismissListener dismisses and clears when the feedback
 * popup closes.
 */
package app.feedback.popup;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class SharedPopupHolder {

    public static WeakReference<PopupWindow> sharedPopup;
}
