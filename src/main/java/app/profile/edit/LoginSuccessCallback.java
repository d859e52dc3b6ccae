/*
 * On success, keeps the login token in three places before handing over: the in-memory
 * ZssConfig.TOKEN, the ZssSPHelper entry token and the app config key user.token.
 */
package app.profile.edit;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.LoginModel;
import com.welnorex.zss.utils.ZssSPHelper;

import rx.functions.Action1;

/**
 * Handles the login reply for BindMobileLoginFragment. Code 1 saves the token and goes on as every
 * login does (MyApplication.onLoginSuccess: the user is fetched, the main screen shown);
 * any other code shows the server message in tv_wrong_code_tips.
 */
public final class LoginSuccessCallback<T> implements Action1 {
    public final BindMobileLoginFragment fragment;

    public LoginSuccessCallback(BindMobileLoginFragment bindMobileLoginFragment) {
        this.fragment = bindMobileLoginFragment;
    }

    @Override
    public final void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        if (httpResponseModel.getCode() == 1) {
            BindMobileLoginFragment bindMobileLoginFragment = this.fragment;
            StringBuilder stringBuilder = new StringBuilder();
            // The stored form puts JWT and a space before the raw token, so abc becomes JWT abc.
            // All three stores get this prefixed value, while onLoginSuccess below receives the
            // raw token.
            stringBuilder.append("JWT ");
            Object data = httpResponseModel.getData();
            bindMobileLoginFragment.token = stringBuilder.append(((LoginModel) data).getToken()).toString();
            // Read back through BindMobileLoginFragment.getToken, so each store gets the value
            // just assigned to the fragment's token field.
            ZssConfig.TOKEN = BindMobileLoginFragment.getToken(this.fragment);
            this.fragment.showToast("登录成功");
            Application instance = MyApplication.instance;
            ZssSPHelper.getInstance(instance.getApplicationContext()).put("token", BindMobileLoginFragment.getToken(this.fragment));
            Context context = this.fragment.requireContext();
            String token = BindMobileLoginFragment.getToken(this.fragment);
            ZssConfig.getAppConfig(context).set("user.token", token);
            // Called last, after all three stores hold the new token.
            MyApplication.instance.onLoginSuccess(this.fragment.requireActivity(), ((LoginModel) data).getToken());
        } else {
            // requireView throws if the fragment's view is gone by the time the reply arrives.
            View view = this.fragment.requireView();
            TextView textView = (TextView) view.findViewById(R.id.tv_wrong_code_tips);
            textView.setVisibility(View.VISIBLE);
            textView.setText(httpResponseModel.getMsg());
        }
    }
}
