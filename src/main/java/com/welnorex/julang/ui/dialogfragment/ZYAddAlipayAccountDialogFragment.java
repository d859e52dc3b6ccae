package com.welnorex.julang.ui.dialogfragment;

import app.config.UserConfig;
import app.login.ErrorHandler;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.support.util.helper.ErrorReporter;

import android.view.View;
import android.widget.EditText;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.widget.ZssTitleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Full-screen page where the user enters the Alipay account that withdrawals are paid to. The
 * account goes to the server as alipay_account in the multipart api/user/ update; once the server
 * takes it, it is stored in the user cache, "zy_modify_alipay_account" is posted so the withdraw
 * tab shows it, and the page closes. A refusal shows the server's message.
 */
public class ZYAddAlipayAccountDialogFragment extends BaseFullScreenBindingFragment {

    public EditText etAlipayAccount;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_add_alipay_account;
    }

    @Override
    public void initView(View view) {
        etAlipayAccount = view.findViewById(R.id.et_alipay_account);
        // An account already bound is shown for changing.
        etAlipayAccount.setText(UserConfig.INSTANCE.getUserInfo(requireContext()).getAlipay_account());
    }

    @Override
    public void initEvent() {
        ((ZssTitleView) requireView().findViewById(R.id.ztv_title_view)).setBack(v -> dismiss());
        requireView().findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    public final void submit() {
        final String account = etAlipayAccount.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("alipay_account", account);
        subscriptions.add(NetClient.getRequest().modifyUserInfo(ZssConfig.TOKEN, NetClient.generateRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    if (model.getCode() == 1) {
                        UserInfoModel userInfo = UserConfig.INSTANCE.getUserInfo(requireContext());
                        userInfo.setAlipay_account(account);
                        UserConfig.INSTANCE.saveUserInfo(requireContext(), userInfo, ZssConfig.TOKEN);
                        ErrorReporter.postMessage("zy_modify_alipay_account", EventBus.getDefault());
                        showToast("绑定成功！");
                        dismiss();
                    } else {
                        showToast(model.getMsg());
                    }
                }, error -> ErrorHandler.getInstance().handleError(error, getActivity())));
    }
}
