/*
 * Drives the withdraw tab: the user picks one of four fixed amounts and submits it with the
 * account stored in UserConfig. The amount buttons act as one radio group: a click selects one and
 * stores its value in withdrawAmount, which submit reads. On success it posts
 * "zy_update_my_surplus_money", which the parent page handles by reloading the balance. Tapping
 * the account row opens an add-account dialog, and a "zy_modify_alipay_account" event redraws the
 * account text. The EventBus registration spans the view's lifetime.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.config.UserConfig;
import app.login.ErrorHandler;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.support.util.helper.ErrorReporter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.WithdrawBean;
import com.welnorex.zss.net.NetClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYWithdrawDialogFragment extends BaseFullScreenBindingFragment {

    @BindView(R.id.tv_num0)
    public TextView tvNum0;
    @BindView(R.id.tv_num1)
    public TextView tvNum1;
    @BindView(R.id.tv_num2)
    public TextView tvNum2;
    @BindView(R.id.tv_num3)
    public TextView tvNum3;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.ll_account)
    public LinearLayout llAccount;

    public Typeface numberTypeface;
    /**
     * The amount sent on submit; it must match the selected button. The start value of 20 pairs
     * with tvNum1 being selected in initView.
     */
    public int withdrawAmount;
    @BindView(R.id.tv_account)
    public TextView tvAccount;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_withdraw;
    }

    @Override
    public void initView(View view) {
        numberTypeface = Typeface.createFromAsset(requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvAccount.setTypeface(numberTypeface);
        tvNum1.setTypeface(numberTypeface);
        tvNum0.setTypeface(numberTypeface);
        tvNum2.setTypeface(numberTypeface);
        tvNum3.setTypeface(numberTypeface);

        // The default selection and amount are set together so the highlighted button and the
        // submitted amount agree before any click.
        tvNum1.setSelected(true);
        withdrawAmount = 20;

        String alipayAccount = UserConfig.INSTANCE.getUserInfo(requireContext()).getAlipay_account();
        // An empty or null account shows a prompt in its place.
        tvAccount.setText(TextUtils.isEmpty(alipayAccount) ? "请绑定支付宝账号" : alipayAccount);

        // parseDouble throws on a null or non-numeric balance. For example, "8.50" gives 8.5,
        // which is below 10, so submit is made unclickable and greyed out.
        if (Double.parseDouble(UserConfig.INSTANCE.getUserInfo(requireContext()).getSurplus_money()) < 10) {
            tvSubmit.setClickable(false);
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.zy_bg_login_invalidate));
        }
    }

    @Override
    public void initEvent() {
    }

    @OnClick({R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_submit, R.id.ll_account})
    public void onViewClicked(View view) {
        // The four amount cases each set exactly one button selected and map it to an amount:
        // tvNum0 to 10, tvNum1 to 20, tvNum2 to 30, tvNum3 to 50.
        switch (view.getId()) {
            case R.id.tv_num0:
                tvNum0.setSelected(true);
                tvNum1.setSelected(false);
                tvNum2.setSelected(false);
                tvNum3.setSelected(false);
                withdrawAmount = 10;
                break;
            case R.id.tv_num1:
                tvNum0.setSelected(false);
                tvNum1.setSelected(true);
                tvNum2.setSelected(false);
                tvNum3.setSelected(false);
                withdrawAmount = 20;
                break;
            case R.id.tv_num2:
                tvNum0.setSelected(false);
                tvNum1.setSelected(false);
                tvNum2.setSelected(true);
                tvNum3.setSelected(false);
                withdrawAmount = 30;
                break;
            case R.id.tv_num3:
                tvNum0.setSelected(false);
                tvNum1.setSelected(false);
                tvNum2.setSelected(false);
                tvNum3.setSelected(true);
                withdrawAmount = 50;
                break;

            case R.id.tv_submit:
                // The request carries the current withdrawAmount and the account read from
                // UserConfig at tap time. The subscription is kept in the base class's
                // subscriptions.
                subscriptions.add(NetClient.getRequest()
                        .withdraw(ZssConfig.TOKEN, new WithdrawBean(withdrawAmount, UserConfig.INSTANCE.getUserInfo(requireContext()).getAlipay_account()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(model -> {
                            if (model.getCode() == 1) {
                                showToast("提现成功！");
                                // This reads the cached UserConfig balance, which this handler
                                // does not refresh, so it sees the value from before the
                                // withdrawal.
                                if (Double.parseDouble(UserConfig.INSTANCE.getUserInfo(requireContext()).getSurplus_money()) < 10) {
                                    tvSubmit.setClickable(false);
                                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.zy_bg_login_invalidate));
                                }
                                // The parent page handles this message by calling
                                // refreshBalance(2), which reloads the user info and rewrites its
                                // balance label.
                                ErrorReporter.postMessage("zy_update_my_surplus_money", EventBus.getDefault());
                            } else {
                                showToast(model.getMsg());
                            }
                        }, error -> ErrorHandler.getInstance().handleError(error, getActivity())));

                break;
            case R.id.ll_account:
                // The dialog is shown in the child fragment manager, so it is tied to this
                // fragment.
                FragmentManager fm = getChildFragmentManager();
                ZYAddAlipayAccountDialogFragment addAlipayAccountDialogfragment = new ZYAddAlipayAccountDialogFragment();
                addAlipayAccountDialogfragment.show(fm, "ZYAddAlipayAccountDialogfragment");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so event() only writes tvAccount
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object event) {
        if (event instanceof ZssMessageEvent) {
            if ("zy_modify_alipay_account".equals(((ZssMessageEvent) event).getMessage())) {
                // Rereads the account from UserConfig rather than the event, so it relies on
                // whoever posted the message having saved the new account first.
                tvAccount.setText(UserConfig.INSTANCE.getUserInfo(requireContext()).getAlipay_account() + "");
            }
        }
    }
}
