/*
 * Click listener that picks its action from an int code fixed at construction and casts its target
 * to TelLoginActivity on each click. Code 0 hides the keyboard, returns to main when the start
 * activity is on the stack, and finishes the login screen. Code 1 empties the phone field, and
 * code 2 requests a verification code. Any other code throws NullPointerException on click.
 */
package com.welnorex.julang.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.zss.utils.ZssInputMethodUtils;


public final class TelLoginClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ZssInputMethodUtils.hideSoftKeyboard((TelLoginActivity) target);
                // backToMain runs only when the start activity is on the stack, but the finish
                // below runs in both cases.
                if (TelLoginActivity.isAppStartOnStack((TelLoginActivity) target)) {
                    MyApplication myApplication = MyApplication.instance;
                    TelLoginActivity activity = (TelLoginActivity) target;
                    myApplication.backToMain(activity);
                }
                ((TelLoginActivity) target).finish();
                return;
            case 1:
                EditText et_tel = (EditText) ((TelLoginActivity) target).getViewById(R.id.et_tel);
                if (et_tel == null) {
                    throw null;
                }
                et_tel.setText("");
                return;
            case 2:
                TelLoginActivity.requestVerifyCode((TelLoginActivity) target);
                return;
            default:
                // Codes other than 0, 1 and 2 throw NullPointerException.
                throw null;
        }
    }

    /**
     * Set once in the constructor and checked on every click.
     */
    public final int action;
    /**
     * Stored as Object, so the casts in onClick fail with ClassCastException if it is not a
     * TelLoginActivity.
     */
    public final Object target;

    public TelLoginClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
