/*
 * Handles the reply to a verification-code request on the phone-login screen: code 1 confirms with
 * a toast, starts the get-code button's countdown and opens the keyboard on the code field; any
 * other code toasts the server message.
 */
package app.ui.callback;

import android.widget.EditText;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.utils.ZssInputMethodUtils;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import rx.functions.Action1;


public final class SendCodeResponseAction<T> implements Action1 {
    public final TelLoginActivity activity;

    public SendCodeResponseAction(TelLoginActivity telLoginActivity) {
        this.activity = telLoginActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        if (httpResponseModel == null) {
            throw null;
        } else if (httpResponseModel.getCode() == 1) {
            this.activity.showToast("发送成功！");
            ((ZssCountDownTextView) this.activity.getViewById(R.id.tv_get_code)).startCountDown(59L);
            TelLoginActivity telLoginActivity = this.activity;
            // The keyboard is opened for the code field only after a successful send, never on an
            // error reply.
            ZssInputMethodUtils.openKeyBoard(telLoginActivity, (EditText) telLoginActivity.getViewById(R.id.et_verify_code));
        } else {
            this.activity.showToast(httpResponseModel.getMsg());
        }
    }
}
