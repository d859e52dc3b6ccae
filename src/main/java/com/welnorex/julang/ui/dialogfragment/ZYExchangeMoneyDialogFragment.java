/*
 * Lets the user pick one of four fixed exchange amounts and submit it to the server as an
 * ExchangeBean. initView loads a custom number font, preselects the second option with its amount
 * of 100000, and greys out submit when the cached gold balance is under 10000. onViewClicked keeps
 * exactly one option container selected and mirrors that choice in selectedAmount, which the
 * submit branch reads; the record link opens a detail dialog instead. The submit request runs off
 * the main thread, its result arrives on the main thread, and its subscription is added to the
 * inherited subscriptions collection.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.BaseFullScreenBindingFragment;
import app.config.UserConfig;
import app.login.ErrorHandler;
import app.support.util.helper.ErrorReporter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.ExchangeBean;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.net.NetClient;

import common.dialog.RulesDialogHelper;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZYExchangeMoneyDialogFragment extends BaseFullScreenBindingFragment {
    @BindView(R.id.tv_record)
    public TextView tvRecord;
    @BindView(R.id.cl_container0)
    public ConstraintLayout clContainer0;
    @BindView(R.id.cl_container1)
    public ConstraintLayout clContainer1;
    @BindView(R.id.cl_container2)
    public ConstraintLayout clContainer2;
    @BindView(R.id.cl_container3)
    public ConstraintLayout clContainer3;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    /**
     * Amount sent on submit; only ever 10000, 100000, 200000 or 300000, set by initView or by a
     * container click, and it must match whichever container is selected.
     */
    public int selectedAmount;
    @BindView(R.id.tv_num0)
    public TextView tvNum0;
    @BindView(R.id.tv_num1)
    public TextView tvNum1;
    @BindView(R.id.tv_num2)
    public TextView tvNum2;
    @BindView(R.id.tv_num3)
    public TextView tvNum3;
    public Typeface typeface;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_exchange_money;
    }

    @Override
    public void initView(View view) {
        // The font is read from the app's assets on every initView call and applied to the four
        // amount labels below.
        typeface = Typeface.createFromAsset(requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvNum1.setTypeface(typeface);
        tvNum0.setTypeface(typeface);
        tvNum2.setTypeface(typeface);
        tvNum3.setTypeface(typeface);
        // Container 1 here and the amount 100000 on the next line form the default choice;
        // changing one without the other would submit an amount the screen does not show as
        // selected.
        clContainer1.setSelected(true);
        selectedAmount = 100000;
        // The cutoff of 10000 equals the smallest option, so with a balance of 9999 no option is
        // affordable and submit is made unclickable with the invalid background.
        if (UserConfig.INSTANCE.getUserInfo(requireContext()).getGold_num() < 10000) {
            tvSubmit.setClickable(false);
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.zy_bg_login_invalidate));
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_record,
            R.id.cl_container0,
            R.id.cl_container1,
            R.id.cl_container2,
            R.id.cl_container3,
            R.id.tv_submit})
    public void onViewClicked(View view) {
        // Each container branch selects its own view and clears the other three, so exactly one is
        // selected after any click.
        switch (view.getId()) {
            case R.id.tv_record:
                RulesDialogHelper.showDetailDialog(getChildFragmentManager(), 2);
                break;
            case R.id.cl_container0:
                clContainer0.setSelected(true);
                clContainer1.setSelected(false);
                clContainer2.setSelected(false);
                clContainer3.setSelected(false);
                selectedAmount = 10000;
                break;
            case R.id.cl_container1:
                clContainer0.setSelected(false);
                clContainer1.setSelected(true);
                clContainer2.setSelected(false);
                clContainer3.setSelected(false);
                selectedAmount = 100000;
                break;
            case R.id.cl_container2:
                clContainer0.setSelected(false);
                clContainer1.setSelected(false);
                clContainer2.setSelected(true);
                clContainer3.setSelected(false);
                selectedAmount = 200000;
                break;
            case R.id.cl_container3:
                clContainer0.setSelected(false);
                clContainer1.setSelected(false);
                clContainer2.setSelected(false);
                clContainer3.setSelected(true);
                selectedAmount = 300000;
                break;
            case R.id.tv_submit:
                // Sends the token and the chosen amount; subscribeOn puts the call on a new thread
                // while observeOn delivers both callbacks on the main thread, where the toasts and
                // view changes below must run.
                subscriptions.add(NetClient.getRequest().exchangeMoney(ZssConfig.TOKEN,
                        new ExchangeBean(selectedAmount))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1() {
                                   @Override
                                   public void call(Object httpResponseModel) {
                                       // The raw Action1 hands over an Object, so the result is
                                       // cast to HttpResponseModel; any other type would throw
                                       // ClassCastException here.
                                       HttpResponseModel httpResponseModel1 = (HttpResponseModel) httpResponseModel;
                                       // Only code 1 counts as success; any other code shows the
                                       // server's message instead.
                                       if (httpResponseModel1.getCode() == 1) {
                                           showToast("兑换成功！");
                                           // Repeats initView's balance check against the user
                                           // info UserConfig returns now, so submit is disabled
                                           // after a success if that balance is under 10000.
                                           if (UserConfig.INSTANCE.getUserInfo(requireContext()).getGold_num() < 10000) {
                                               tvSubmit.setClickable(false);
                                               tvSubmit.setBackground(getResources().getDrawable(R.drawable.zy_bg_login_invalidate));
                                           }
                                           // The event "zy_update_my_gold" is posted only after a
                                           // successful exchange.
                                           ErrorReporter.postMessage("zy_update_my_gold", EventBus.getDefault());
                                       } else {
                                           showToast(httpResponseModel1.getMsg());
                                       }
                                   }
                               }
                                , new Action1() {
                            @Override
                            public void call(Object o) {
                                // Network and parsing failures arrive here as a Throwable and go
                                // to the shared ErrorHandler along with the host activity.
                                ErrorHandler.getInstance().handleError((Throwable) o, getActivity());
                            }
                        }));
                break;
        }
    }


}
