/*
 * Full-screen fragment that changes the account's bound phone number in two steps. First, the
 * get-code button sends a verification-code request for a newly typed number. Then the submit
 * button, wired in the companion binding class, sends that number with the code, and the result
 * comes back to onChangeMobileResult. On success, that method writes the new number and the
 * returned token into the stored user info and ZssConfig.TOKEN, broadcasts an EventBus message and
 * closes the fragment. On failure, it shows the server's message inline under the code field.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;
import app.login.ErrorHandler;
import app.config.UserConfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.ChangeMobileModel;
import com.welnorex.zss.model.GetVerifyCodeBean;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.utils.ZssInputMethodUtils;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;



import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class ZYModifyTelDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.ztv_title_view)
    public ZssTitleView ztvTitleView;
    @BindView(R.id.et_tel)
    public EditText etTel;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_wrong_code_tips)
    public TextView tvWrongCodeTips;
    @BindView(R.id.tv_get_code)
    public ZssCountDownTextView tvGetCode;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Message code that handleMessage matches to rewrite the get-code button text with
     * countdownSeconds.
     */
    private static final int GET_CODE = 1;
    public int countdownSeconds = 60;

    public static class ModifyTelHandler extends Handler {

        public ModifyTelHandler(ZYModifyTelDialogFragment activity) {
            new WeakReference<>(activity);
        }
    }

    public ZYModifyTelDialogFragment() {
        // The handler is created but never kept
        new ModifyTelHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_CODE:
                        tvGetCode.setText("发送验证码（" + countdownSeconds + "）");
                        break;

                    default:
                        break;
                }
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.df_modify_tel;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initEvent() {
        // The title bar's back action only dismisses; unlike a successful change, it posts no
        // EventBus message.
        ztvTitleView.setBack(v -> ZYModifyTelDialogFragment.this.dismiss());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*handle get verify code*/
        tvGetCode.setNormalText("获取验证码")
                .setCountDownText("", "后重发")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(true)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(() -> {
                        }
                ).setOnCountDownTickListener(second -> {

        }).setOnCountDownFinishListener(() -> {
            // When the countdown ends, the button goes back to its normal label so it reads as
            // ready for another request.
            tvGetCode.setText("获取验证码");

        }).setOnClickListener(view1 -> {

            // Only the length is checked here, so exactly 11 characters passes whatever they are.
            // For example, a 10-character entry falls through to the error toast below and sends
            // nothing.
            if (etTel.getText().length() == 11) {
                //查询该用户是否已经绑定
                UserInfoModel model = UserConfig.INSTANCE.getUserInfo(requireContext());
                // The stored username is treated as the currently bound number, so an entry equal
                // to it counts as already bound and no code is requested.
                String tel = model.getUsername();

                if (!tel.equals(etTel.getText().toString())) {
                    // The request carries the entered number and a fixed type value of 4. It runs
                    // on a new thread and delivers on the main thread so the callbacks can touch
                    // views, and it is kept in the inherited subscriptions collection.
                    subscriptions.add(NetClient.getRequest().getVerifyCode(new GetVerifyCodeBean(etTel.getText().toString(), 4))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(model1 -> {
                                // A response code of 1 is the only success case; any other code
                                // just shows the server's message and starts no countdown.
                                if (model1.getCode() == 1) {

                                    showToast("发送成功！");

                                    // The countdown starts only after the server confirms sending,
                                    // and focus moves to the code field with the keyboard open.
                                    tvGetCode.startCountDown(59);
                                    ZssInputMethodUtils.openKeyBoard(requireActivity(), etVerifyCode);

                                } else {
                                    showToast(model1.getMsg());
                                }
                            }, throwable -> ErrorHandler.getInstance().handleError(throwable, getActivity())));
                } else {
                    showToast("该手机号已绑定！");
                }
            } else {
                showToast("请输入正确的手机号码！！");
            }
        });
    }

    /**
     * 接收更换手机号结果
     * @param model
     */
    public void onChangeMobileResult(HttpResponseModel model){
        // Called on the main thread by the submit request in the binding class. The new number is
        // read from etTel when the response arrives, not when submit was pressed, so an edit made
        // in between is what gets saved.
        if (model.getCode() == 1) {
            showToast("修改成功！");

            UserInfoModel model1 = UserConfig.INSTANCE.getUserInfo(requireContext());
            model1.setUsername(etTel.getText().toString());
            // The response data is cast to ChangeMobileModel, and its token replaces the global
            // token before saving, so the stored user info and later requests use the same new
            // token.
            ZssConfig.TOKEN = ((ChangeMobileModel)model.getData()).getToken();
            UserConfig.INSTANCE.saveUserInfo(requireContext(), model1, ZssConfig.TOKEN);

            // The message is posted before dismiss so other subscribers can refresh the shown
            // phone number.
            EventBus.getDefault().post(new ZssMessageEvent("zy_modify_tel"));
            dismiss();

        } else {
            // A failed change shows the server's message in the tips view; nothing in this class
            // hides that view again.
            tvWrongCodeTips.setVisibility(View.VISIBLE);
            tvWrongCodeTips.setText(model.getMsg());

        }
    }

    /**
     * Error callback for the change-mobile request: it only logs the throwable and gives the user
     * no feedback.
     */
    public static void logError(Throwable throwable) {
        ZLog.e(throwable.toString());
    }
}
