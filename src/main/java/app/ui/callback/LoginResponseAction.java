/*
 * Handles the phone-login reply: a response code of 1 passes the token from the LoginModel
 * payload, with the activity, to the application's login-success step, while any other code is
 * shown to the user in the wrong-code tip.
 */
package app.ui.callback;

import android.view.View;
import android.widget.TextView;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.LoginModel;
import rx.functions.Action1;


public final class LoginResponseAction<T> implements Action1 {
    public final TelLoginActivity activity;

    public LoginResponseAction(TelLoginActivity telLoginActivity) {
        this.activity = telLoginActivity;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        // A null response throws NullPointerException before any code check, so the activity is
        // never updated for it.
        if (httpResponseModel == null) {
            throw null;
        } else if (httpResponseModel.getCode() == 1) {
            MyApplication myApplication = MyApplication.instance;
            TelLoginActivity telLoginActivity = this.activity;
            Object data = httpResponseModel.getData();
            // The payload is cast straight to LoginModel, so a code-1 reply must carry that type
            // in its data.
            myApplication.onLoginSuccess(telLoginActivity, ((LoginModel) data).getToken());
        } else {
            // Any other code shows the server message in the wrong-code tip and makes it visible.
            TextView textView = (TextView) this.activity.getViewById(R.id.tv_wrong_code_tips);
            textView.setVisibility(View.VISIBLE);
            textView.setText(httpResponseModel.getMsg());
        }
    }
}
