/*
 * Handles the reply to a verification-code request in BindMobileLoginFragment. Code 1 starts a
 * countdown on the get-code view and opens the keyboard on the code field; any other code shows
 * the server message.
 */
package app.profile.edit;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.welnorex.julang.R;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.utils.ZssInputMethodUtils;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import rx.functions.Action1;

public final class SendCodeCallback<T> implements Action1 {
    public final BindMobileLoginFragment fragment;

    public SendCodeCallback(BindMobileLoginFragment bindMobileLoginFragment) {
        this.fragment = bindMobileLoginFragment;
    }

    @Override
    public final void call(Object obj) {
        HttpResponseModel httpResponseModel = (HttpResponseModel) obj;
        if (httpResponseModel.getCode() == 1) {
            this.fragment.showToast("发送成功！");
            // requireView throws if the view is gone when the reply arrives.
            View view = this.fragment.requireView();
            ((ZssCountDownTextView) view.findViewById(R.id.tv_get_code)).startCountDown(59L);
            FragmentActivity requireActivity = this.fragment.requireActivity();
            View view1 = this.fragment.requireView();
            ZssInputMethodUtils.openKeyBoard(requireActivity, (EditText) view1.findViewById(R.id.et_verify_code));
            return;
        }
        this.fragment.showToast(httpResponseModel.getMsg());
    }
}
