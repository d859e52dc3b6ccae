/*
 * Phone-number login: the user types an 11-character number, requests a code, and types the
 * 6-character code to log in; WeChat and QQ login are offered too. ZssBaseActivity drives the
 * order: initView registers with EventBus and reads the first-open flag, initEvent wires the click
 * listeners, and onAfterCreate (from onPostCreate) shows the agreement dialog and sets up the code
 * countdown and login button. EventBus messages can record agreement or close the screen. Back
 * presses need a second tap within 3 s to exit when the start activity is still on the stack.
 * Views are looked up through a lazy id-to-view cache.
 */
package com.welnorex.julang.ui.activity;

import app.login.ThirdPartyLogin;
import app.ui.callback.LoginResponseAction;
import app.ui.callback.SendCodeResponseAction;
import app.ui.callback.TelLoginErrorAction;
import app.ui.callback.TelLoginFailureAction;
import app.ui.dialog.UserAgreementDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.GetVerifyCodeBean;
import com.welnorex.zss.model.LoginBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.utils.ZssInputMethodUtils;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;


import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;


import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;
import com.tencent.tauth.Tencent;
import rx.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 手机号登录验证页面
 */
public final class TelLoginActivity extends ZssBaseActivity {

    /**
     * Static, so it is shared by all instances; true means the next back press only warns, and
     * ExitHandler sets it back to true 3000 ms after it is cleared.
     */
    public static boolean exitArmed = true;

    /**
     * Cleared in initView once the first-open flag already exists, and by the agreement event;
     * onAfterCreate reads it to decide whether to show the dialog.
     */
    public boolean showAgreement = true;

    /**
     * Set only by the "action_agreed_agreement" event.
     */
    public boolean agreed;

    /**
     * Created on the first getViewById call; maps a view id to the view found for it.
     */
    public HashMap<Integer, View> mViewHashMap;

    /**
     * The same listener goes to ThirdPartyLogin for QQ and to Tencent.onActivityResultData, so the
     * QQ result returns to the object that began the login.
     */
    public final ThirdPartyLogin.QqLoginListener authListener = new ThirdPartyLogin.QqLoginListener(this);

    /**
     * Built while the activity is constructed on the main thread, so its delayed messages are
     * handled there.
     */
    public final ExitHandler exitHandler = new ExitHandler(this);

    /**
     * Handles only message code 3, the one onBackPressed posts, by arming the exit warning again.
     */
    public static final class ExitHandler extends Handler {

        public ExitHandler(TelLoginActivity activity) {
            super();
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                TelLoginActivity.exitArmed = true;
            }
        }
    }


    @Override
    public void initView() {
        // EventBus.getDefault().register(this) runs only when EventBus.getDefault().isRegistered(this) is false; onDestroy mirrors this with d, so
        // neither runs twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 如果获取不到标识就是第一次打开
        if (ZssConfig.getAppConfig(this).get("app.is_first_open") == null) {
            // Storing any value marks the app as opened, so on every later launch the check above
            // finds a value and the agreement is skipped.
            ZssConfig.getAppConfig(this).set("app.is_first_open", "false");
        } else {
            // Not the first open, so no agreement dialog and the global first-open flag is
            // cleared.
            showAgreement = false;
            ZssConfig.IS_FIRST_TIME_OPEN = false;
        }
    }


    /**
     * Without the start activity on the stack, back just finishes this screen. Otherwise it is a
     * two-tap exit: a press at t=0 shows the toast and re-arms at t=3s, so a second press at t=2s
     * exits the app and one at t=4s shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (!hasAppStartOnStack()) {
            finish();
        } else {
            if (exitArmed) {
                exitArmed = false;
                showToast("再次点击退出");
                exitHandler.sendEmptyMessageDelayed(3, 3000);
            } else {
                MyApplication.instance.exitApp();
            }
        }
    }

    @Override
    public void onAfterCreate() {
        // Shown only on a first open when no agreement event has arrived yet; the tag names the
        // fragment in the fragment manager.
        if (showAgreement && !agreed) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            UserAgreementDialog userAgreementDialog = new UserAgreementDialog();
            userAgreementDialog.show(fragmentManager, "ZYUserAgreementDialogFragment");
        }
        ((ZssCountDownTextView) getViewById(R.id.tv_get_code)).setNormalText("获取验证码")
                .setCountDownText("", "后重发")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(true)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(EmptyCountDownStartListener.INSTANCE)
                .setOnCountDownTickListener(EmptyCountDownTickListener.INSTANCE)
                .setOnCountDownFinishListener(new ZssCountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        ((ZssCountDownTextView) getViewById(R.id.tv_get_code)).setText("获取验证码");
                    }
                });
        ((TextView) getViewById(R.id.tv_login)).setClickable(false);
        ((TextView) getViewById(R.id.tv_login)).setBackground(
                getResources().getDrawable(R.drawable.zy_bg_login_invalidate, this.getTheme()));

        ((EditText) getViewById(R.id.et_verify_code)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A null sequence throws NullPointerException, in each of the three callbacks.
                if (s == null) {
                    throw null;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    throw null;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    throw null;
                }
                String code = s.toString();
                // Five characters keep the button disabled and six or more enable it; seven also
                // enables it, but the click handler still rejects any length other than 6.
                if (code.length() < 6) {
                    TextView tv_login = (TextView) getViewById(R.id.tv_login);
                    tv_login.setClickable(false);
                    TextView tv_login_2 = (TextView) getViewById(R.id.tv_login);
                    tv_login_2.setBackground(
                            getResources().getDrawable(R.drawable.zy_bg_login_invalidate, getTheme()));
                } else {
                    TextView tv_login_3 = (TextView) getViewById(R.id.tv_login);
                    tv_login_3.setClickable(true);
                    TextView tv_login_4 = (TextView) getViewById(R.id.tv_login);
                    tv_login_4.setBackground(getResources().getDrawable(R.drawable.zss_r20_bg, getTheme()));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tel_login;
    }

    @Override
    public int getTopLayoutId() {
        return R.id.cl_top_root;
    }


    /**
     * Receives every posted object on the main thread; only ZssMessageEvent with one of the two
     * known messages has any effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(Object o) {
        if (o instanceof ZssMessageEvent) {
            ZssMessageEvent event = (ZssMessageEvent) o;
            String msg = event.getMessage();
            if (msg != null) {
                // Dispatches on the hash first, and the equals check inside each case keeps a
                // different string with the same hash from matching.
                switch (msg.hashCode()) {
                    case -844898132:
                        if (msg.equals("action_agreed_agreement")) {
                            this.showAgreement = false;
                            this.agreed = true;
                            return;
                        }
                        return;
                    case -751119329:
                        // Closes the login screen; any other message falls through and is ignored.
                        if (msg.equals("ACTION_UPDATE_WELFARE"))
                            this.finish();
                    default:
                }
            }
        }
    }

    /**
     * Skip, clear and get-code share TelLoginClickListener with action codes 0, 1 and 2. Every
     * other button hides the soft keyboard through hideKeyboardThen before it acts.
     */
    @Override
    public void initEvent() {
        ((ImageView) getViewById(R.id.iv_skip)).setOnClickListener(new TelLoginClickListener(0, this));
        ((ImageView) getViewById(R.id.iv_cancel)).setOnClickListener(new TelLoginClickListener(1, this));
        ((TextView) getViewById(R.id.tv_user_agreement)).setOnClickListener(new View.OnClickListener() {

            final class OpenUserAgreement extends Lambda<Unit>
                    implements Function0<Unit> {

                @Override
                public Unit invoke() {
                    final MyApplication application = MyApplication.instance;
                    final Activity current = TelLoginActivity.this;
                    // A missing application instance throws NullPointerException before the web
                    // page opens.
                    if (application == null) {
                        throw null;
                    }
                    final Intent intent_web = new Intent(current, ZssWebViewActivity.class);
                    // Opens the bundled agreement page in ZssWebViewActivity with type 11.
                    intent_web.putExtra("URL", "file:///android_asset/userAgreement.html");
                    intent_web.putExtra("type", 11);
                    current.startActivity(intent_web);
                    return Unit.INSTANCE;
                }

                OpenUserAgreement() {
                    super(0);
                }
            }

            @Override
            public final void onClick(View v) {
                TelLoginActivity.hideKeyboardThen(TelLoginActivity.this, new OpenUserAgreement());
            }
        });
        ((TextView) getViewById(R.id.tv_privacy_policy)).setOnClickListener(new View.OnClickListener() {

            final class OpenPrivacyPolicy extends Lambda<Unit>
                    implements Function0<Unit> {

                @Override
                public Unit invoke() {
                    final MyApplication application = MyApplication.instance;
                    final Activity current = TelLoginActivity.this;
                    // Same null check and web view launch as the agreement link, for the bundled
                    // privacy page.
                    if (application == null) {
                        throw null;
                    }
                    final Intent intent_web = new Intent(current, ZssWebViewActivity.class);
                    intent_web.putExtra("URL", "file:///android_asset/personalPolicy.html");
                    intent_web.putExtra("type", 11);
                    current.startActivity(intent_web);
                    return Unit.INSTANCE;
                }

                OpenPrivacyPolicy() {
                    super(0);
                }
            }

            @Override
            public final void onClick(View v) {
                TelLoginActivity.hideKeyboardThen(TelLoginActivity.this, new OpenPrivacyPolicy());
            }
        });
        ((TextView) getViewById(R.id.tv_login)).setOnClickListener(new View.OnClickListener() {

            final class LoginAction extends Lambda<Unit>
                    implements Function0<Unit> {

                @Override
                public Unit invoke() {
                    final TelLoginActivity activity = TelLoginActivity.this;
                    // Both fields are read when the click happens, so the request carries what is
                    // on screen at that moment.
                    final String tel = (((EditText) activity.getViewById(R.id.et_tel)).getText()).toString();
                    final String msg = (((EditText) activity.getViewById(R.id.et_verify_code)).getText()).toString();
                    // Sent on a new thread; LoginResponseAction or TelLoginErrorAction then runs
                    // on the main thread.
                    NetClient.getRequest().login(new LoginBean(tel, msg)).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    new LoginResponseAction(activity),
                                    new TelLoginErrorAction(activity)
                            );
                    return Unit.INSTANCE;
                }

                LoginAction() {
                    super(0);
                }
            }

            @Override
            public final void onClick(View v) {
                // The number must be exactly 11 characters and the code exactly 6 before login
                // runs; a 10-digit number gets the phone toast, and 11 digits with a 5-character
                // code get the code toast.
                if (((((EditText) getViewById(R.id.et_tel))).getText()).length() != 11) {
                    TelLoginActivity.this.showToast("请输入正确的手机号码");
                } else {
                    EditText et_verify_code = (EditText) getViewById(R.id.et_verify_code);
                    if (et_verify_code != null) {
                        if ((et_verify_code.getText()).length() == 6) {
                            TelLoginActivity.hideKeyboardThen(TelLoginActivity.this, new LoginAction());
                        } else {
                            TelLoginActivity.this.showToast("验证码位数不对！");
                        }
                    } else {
                        throw null;
                    }
                }
            }
        });
        ((ZssCountDownTextView) getViewById(R.id.tv_get_code)).setOnClickListener(new TelLoginClickListener(2, this));
        ((ImageView) getViewById(R.id.iv_wechat_login)).setOnClickListener(new View.OnClickListener() {

            final class WeChatLogin extends Lambda<Unit>
                    implements Function0<Unit> {

                @Override
                public Unit invoke() {
                    // WeChat login gets no listener, unlike QQ below, which is given authListener.
                    ThirdPartyLogin login = new ThirdPartyLogin(TelLoginActivity.this, null);
                    login.loginWeChat("type_login");
                    return Unit.INSTANCE;
                }

                WeChatLogin() {
                    super(0);

                }
            }

            @Override
            public final void onClick(View v) {
                TelLoginActivity.hideKeyboardThen(TelLoginActivity.this, new WeChatLogin());
            }
        });
        ((ImageView) getViewById(R.id.iv_qq_login)).setOnClickListener(new View.OnClickListener() {

            final class QqLogin extends Lambda<Unit>
                    implements Function0<Unit> {

                @Override
                public Unit invoke() {
                    final TelLoginActivity activity = TelLoginActivity.this;
                    final ThirdPartyLogin login = new ThirdPartyLogin(activity, activity.authListener);
                    login.loginQq("type_login");
                    return Unit.INSTANCE;
                }

                QqLogin() {
                    super(0);
                }
            }

            @Override
            public final void onClick(View v) {
                TelLoginActivity.hideKeyboardThen(TelLoginActivity.this, new QqLogin());
            }
        });
    }

    /**
     * Hides the keyboard, then runs the callback at once on the calling thread; the callback is
     * not deferred.
     */
    public static final void hideKeyboardThen(TelLoginActivity activity, Function0<Unit> callback) {
        ZssInputMethodUtils.hideSoftKeyboard(activity);
        callback.invoke();
    }

    /**
     * Static entry point that TelLoginClickListener uses for the skip action.
     */
    public static final boolean isAppStartOnStack(TelLoginActivity activity) {
        return activity.hasAppStartOnStack();
    }

    /**
     * Scans the application's activity stack and returns true at the first AppStartActivity found;
     * an empty stack returns false.
     */
    public final boolean hasAppStartOnStack() {
        for (Activity activity : MyApplication.instance.activityStack) {
            if (activity instanceof AppStartActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求发送验证码
     */
    public static final void requestVerifyCode(TelLoginActivity activity) {
        // Only the length is checked; an 11-character number is sent as it stands in
        // GetVerifyCodeBean, together with 1.
        EditText et_tel = (EditText) activity.getViewById(R.id.et_tel);
        if ((et_tel.getText()).length() != 11) {
            activity.showToast("请输入正确的手机号码！！");
        } else {
            // The request runs on a new thread; SendCodeResponseAction or TelLoginFailureAction
            // then runs on the main thread.
            NetClient.getRequest().getVerifyCode(
                    new GetVerifyCodeBean(
                            (((EditText) activity.getViewById(R.id.et_tel))).getText().toString(),
                            1))
            .observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.newThread()).
                    subscribe(new SendCodeResponseAction(activity),
                            new TelLoginFailureAction(activity));
        }
    }

    /**
     * The first call for an id uses findViewById and stores the result, and later calls return the
     * cached view. A null result is stored too, but it reads back as null, so the lookup is
     * repeated next time.
     */
    public View getViewById(int id) {
        if (mViewHashMap == null) {
            mViewHashMap = new HashMap<>();
        }

        View view = mViewHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            mViewHashMap.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11101 is handled here; with data present the result goes to Tencent
        // with authListener, and without data the failure is only logged.
        if (requestCode == 11101) {
            if (data != null) {
                ZLog.e(data.toString());
                Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
            } else {
                ZLog.e("登录失败！");
            }
            ZLog.d("TelLoginActivity onActivityResult:" + requestCode + " - " + resultCode);
        }
        // Called for every request code, including 11101, so other handlers still receive their
        // results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
        // Unregisters only when registered, the counterpart of the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
