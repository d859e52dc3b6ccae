/*
 * One click listener is shared by the bind-mobile dialog's controls, and action picks what it
 * does. Code 0 checks the phone and requests a verification code, code 1 clears the phone field of
 * a root view, and code 2 hides the keyboard and closes the dialog.
 */
package app.profile.edit;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.welnorex.julang.R;
import com.welnorex.julang.wxapi.WXEntryActivity;
import com.welnorex.zss.model.GetVerifyCodeBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZssInputMethodUtils;

import kotlin.NoWhenBranchMatchedException;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public  final class BindMobileClickListener  implements View.OnClickListener {
    /**
     * Codes 0 and 2 need target to be a BindMobileLoginFragment, and code 1 needs a View; a
     * mismatch fails with ClassCastException on click.
     */
    public final  int action;
    public final Object  target;

    @Override
    public final void onClick(View it) {
        switch(this.action) {
            case 0:
                // Only the character count is checked; exactly 11 characters pass.
                if (((EditText) ((BindMobileLoginFragment) this.target).requireView().findViewById(R.id.et_tel)).getText().length() != 11) {
                    ((BindMobileLoginFragment) this.target).showToast("请输入正确的手机号码！！");
                    return;
                }

                int codeType;
                // The ordinal the fragment sends as "qq" at login (0) requests code type 3, and
                // the one sent as "wx" (1) requests type 2. Any other ordinal throws.
                switch(((BindMobileLoginFragment) this.target).authType.ordinal()) {
                    case 0:
                        codeType = 3;
                        break;
                    case 1:
                        codeType = 2;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                NetClient.RequestService request =  NetClient.getRequest();
                View rootView = ((BindMobileLoginFragment) this.target).requireView();
                EditText telInput = (EditText) rootView.findViewById(R.id.et_tel);
                String phone = telInput.getText().toString();
                // The request runs on a new thread, and its result or error reaches the fragment's
                // callbacks on the main thread.
                request.getVerifyCode(new GetVerifyCodeBean(phone, codeType)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe( new SendCodeCallback((BindMobileLoginFragment) this.target), new SendCodeErrorCallback((BindMobileLoginFragment) this.target));
                break;
            case 1:
                EditText telText = (EditText)  ((View)this.target).findViewById(R.id.et_tel);
                telText.setText("");
                break;
            case 2:
                Activity activity = ((BindMobileLoginFragment) this.target).requireActivity();
                ZssInputMethodUtils.hideSoftKeyboard(activity);
                // When the dialog sits on WXEntryActivity, that activity is finished along with
                // the dialog.
                if (activity instanceof WXEntryActivity) {
                    activity.finish();
                }

                ((BindMobileLoginFragment) this.target).dismiss();
                break;
            default:
                // Any other action code throws NullPointerException.
                throw null;
        }
    }

    public  BindMobileClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
