/*
 * Full-screen dialog in which a user signed in through QQ or WeChat enters a phone number and SMS
 * code to finish binding. initView wires the code button, the cancel icon and the back control to
 * BindMobileClickListener with actions 0, 1 and 2. It keeps the login button disabled until the
 * code field holds six or more characters. On login it posts the phone, the code and openId to
 * thirdPartyBindLogin, with "qq" or "wx" chosen from authType. authType and openId come from the
 * constructor and are restored from the arguments in onCreate.
 */
package app.profile.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.login.ThirdPartyLogin.LoginType;

import com.welnorex.julang.R;
import com.welnorex.zss.model.ThirdPartyBindLoginBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZssInputMethodUtils;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

// 第三方账号绑定手机号登录的弹窗
public final class BindMobileLoginFragment extends BaseFullScreenBindingFragment {
    public String token;
    /**
     * Its ordinal picks both the requested code type and the login type string, and only ordinals
     * 0 and 1 are handled.
     */
    public LoginType authType;
    public String openId;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_bind_mobile_login;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView(View view) {
        // The code button counts down in seconds and resets its text through
        // CountDownFinishListener when done. On click it runs action 0, and its start and tick
        // hooks are shared no-op singletons.
        View rootView = view;
        ((ZssCountDownTextView) rootView.findViewById(R.id.tv_get_code)).setNormalText("获取验证码").setCountDownText( "","后重发").setCloseKeepCountDown(true).setCountDownClickable(false).setShowFormatTime(true).setIntervalUnit(TimeUnit.SECONDS).setOnCountDownStartListener(CountDownStartNoOpListener.instance).setOnCountDownTickListener(CountDownTickNoOpListener.instance).setOnCountDownFinishListener(new CountDownFinishListener(rootView)).setOnClickListener(new BindMobileClickListener(0,  this));

        final TextView login = (TextView)  rootView.findViewById(R.id.tv_login);
        // The button starts unclickable, with the invalid background, until the watcher below sees
        // six characters.
        login.setClickable(false);
        login.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.zy_bg_login_invalidate));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText telInput = (EditText)  rootView.findViewById(R.id.et_tel);
                // Both checks repeat at click time because the enabled state follows only the code
                // field. The phone must be exactly 11 characters and the code exactly 6, so a
                // 7-character code enables the button yet is rejected here.
                if (telInput.getText().length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    EditText codeInput = (EditText)  rootView.findViewById(R.id.et_verify_code);
                    if (codeInput.getText().length() != 6) {
                        showToast("验证码位数不对！");
                    } else {
                        ZssInputMethodUtils.hideSoftKeyboard(BindMobileLoginFragment.this.requireActivity());
                        BindMobileLoginFragment fragment = BindMobileLoginFragment.this;
                        telInput = (EditText)  rootView.findViewById(R.id.et_tel);
                        String phone = telInput.getText().toString();
                        codeInput = (EditText)  rootView.findViewById(R.id.et_verify_code);
                        String verify_code = codeInput.getText().toString();
                        String type;
                        switch(fragment.authType.ordinal()) {
                            case 0:
                                type = "qq";
                                break;
                            case 1:
                                type = "wx";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        // Here subscribeOn comes before observeOn; either order runs the call on a
                        // new thread and delivers to LoginSuccessCallback or LoginErrorCallback on
                        // the main thread.
                        NetClient.getRequest().thirdPartyBindLogin(type, new ThirdPartyBindLoginBean(phone, verify_code, fragment.openId)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginSuccessCallback(fragment), new LoginErrorCallback(fragment));
                    }
                }
           }
        });
        // setOnClickListener makes a view clickable again, so this restores the disabled state
        // after the listener is attached.
        login.setClickable(false);
        EditText codeInput = (EditText) rootView.findViewById(R.id.et_verify_code);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Below six characters the button is disabled; at six or more it becomes clickable
                // with the active background. For example, typing the sixth digit enables it, and
                // deleting one disables it again.
                if (s.length() < 6) {
                    TextView loginView = (TextView)  rootView.findViewById(R.id.tv_login);
                    loginView.setClickable(false);
                    loginView.setBackground(ContextCompat.getDrawable(BindMobileLoginFragment.this.requireActivity(), R.drawable.zy_bg_login_invalidate));
                } else {
                    TextView loginView = (TextView)  rootView.findViewById(R.id.tv_login);
                    loginView.setClickable(true);
                    loginView.setBackground(ContextCompat.getDrawable(BindMobileLoginFragment.this.requireActivity(), R.drawable.zss_r20_bg));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ((ImageView) rootView.findViewById(R.id.iv_cancel)).setOnClickListener(new BindMobileClickListener(1,  rootView));
        ((ZssTitleView)  rootView.findViewById(R.id.ztv_title_view)).setBack( new BindMobileClickListener(2,  this));
    }

    public static final String getToken(BindMobileLoginFragment fragment) {
        return fragment.token;
    }

    /**
     * The framework needs this no-argument constructor to recreate the fragment; the fields are
     * then filled from the arguments in onCreate.
     */
    public BindMobileLoginFragment() {
    }

    /**
     * authType must have ordinal 0 or 1, or both the login and code buttons throw when used. Both
     * are kept in the arguments too, so a dialog made anew after a rotation binds the same account.
     */
    public BindMobileLoginFragment(LoginType authType, String openId) {
        super();
        this.authType = authType;
        this.openId = openId;
        Bundle args = new Bundle();
        args.putSerializable("auth_type", authType);
        args.putString("open_id", openId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so a fragment
        // built only through the no-argument constructor fails here.
        authType = (LoginType) requireArguments().getSerializable("auth_type");
        openId = requireArguments().getString("open_id");
    }

    @Override
    public  void onDestroyView() {
        super.onDestroyView();
    }
}
