/*
 * Shows a full-screen sign-in calendar. On view creation it fetches the sign history, fills a
 * seven-column grid and the streak counter, and switches the sign button to its signed look when
 * today is already done. Tapping the button sends a sign request; on success it reloads the
 * history and opens a rewards dialog as a child fragment. That dialog's callback asks the server
 * for an extra reward after a finished video ad. Every request is added to subscriptions, and
 * signedDays, written by loadSignInfo, is read when the rewards dialog is built.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.callback.RewardCallback;
import app.login.ErrorHandler;
import app.profile.edit.BaseFullScreenBindingFragment;
import app.profile.edit.SignInAdapter;
import app.ui.dialog.SignInRewardsDialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.GetExtraRewardsBean;
import com.welnorex.zss.model.GetHistorySignInfoModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.ZssTitleView;

import common.dialog.RulesDialogHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYSignInDialogFragment extends BaseFullScreenBindingFragment {


    @BindView(R.id.title_view)
    public ZssTitleView titleView;
    @BindView(R.id.tv_sign)
    public TextView tvSign;
    @BindView(R.id.recy_content)
    public RecyclerView recyContent;
    @BindView(R.id.tv_signed_date)
    public TextView tvSignedDate;

    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_28)
    public TextView tv28;

    /**
     * Streak count (csn) from the last successful history load; it stays 0 until then. The rewards
     * dialog shows this value plus one as the new day.
     */
    public int signedDays;
    /**
     * Loaded from the app assets in onViewCreated and applied to the three number views.
     */
    public Typeface typeface;

    @Override
    public int getContentLayoutId() {
        return R.layout.df_sign_in;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initEvent() {
        titleView.setBack(view -> dismiss());
        loadSignInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_sign, R.id.cl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                // The label is compared with the same literal this class writes after a successful
                // sign, or when the history reports today as signed. An already signed day
                // therefore shows the tip instead of sending another request.
                if (tvSign.getText().equals("已签到")) {
                    showToast(getString(R.string.zy_slight_tips_2));
                } else {
                    // The request runs on a new thread and its result arrives on the main thread,
                    // because the handlers change views.
                    subscriptions.add(NetClient.getRequest()
                            .sign(ZssConfig.TOKEN)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(model -> {
                                hideWaitDialog();
                                if (model.getCode() == 1) {
                                    // The reload is asynchronous, so signedDays read below still
                                    // holds the value from before this sign.
                                    loadSignInfo();
                                    tvSign.setText("已签到");

                                    tvSign.setBackground(getResources().getDrawable(R.drawable.zy_bg_sign_fragment_btn_signed));

                                    FragmentManager fragmentManager = getChildFragmentManager();
                                    int goldNum = model.getData().getGold_num();
                                    // Example: if the last history load gave csn 4, the dialog is
                                    // told this sign is day 5.
                                    int day = signedDays + 1;

                                    SignInRewardsDialog fragment = getSignInRewardsDialog(goldNum, day);
                                    // The dialog is added through the child fragment manager with
                                    // a tag, and the transaction goes on that manager's back
                                    // stack.
                                    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(fragment, "ZYSignInRewardsDialogFragment").addToBackStack(null).commit();

                                } else {
                                    String msg = "";
                                    // This one server message is replaced by the same localized
                                    // tip used for an already signed day. Any other failure
                                    // message is shown as the server sent it.
                                    if (model.getMsg().equals("奖励时间未到")) {
                                        msg = getString(R.string.zy_slight_tips_2);
                                    } else {
                                        msg = model.getMsg();
                                    }
                                    showToast(msg);
                                }
                            }, e -> ErrorHandler.getInstance().handleError(e, getActivity())));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the rewards dialog with goldNum and day in its arguments under gold_num and day. Its
     * callback requests the extra reward only when the video was completed.
     */
    private SignInRewardsDialog getSignInRewardsDialog(int goldNum, int day) {
        RewardCallback callback = new RewardCallback() {
            @Override
            public void onResult(boolean isComplete) {
                ZLog.e("签到额外视频广告是否观看完毕：" + isComplete);
                if (isComplete) {//观看完毕返回true

                    // The extra reward request is built with 15; an incomplete video sends no
                    // request at all.
                    GetExtraRewardsBean entity = new GetExtraRewardsBean(15);
                    subscriptions.add(NetClient.getRequest()
                            .getExtraRewards(ZssConfig.TOKEN, entity)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(
                                    model -> {
                                        if (model.getCode() == 1) {
                                            // On code 1 the gold amount granted by the server goes
                                            // to the reward dialog. Any other code is only logged.
                                            RulesDialogHelper.showRewardDialog(getChildFragmentManager(), false,model.getData().getGold_num());
                                        } else {
                                            ZLog.e("签到额外奖励领取失败！" + model.getMsg());
                                        }
                                    },
                                    e -> ErrorHandler.getInstance().handleError(e, getActivity())));
                }
            }
        };
        SignInRewardsDialog fragment = new SignInRewardsDialog(callback);
        Bundle bundle = new Bundle();
        bundle.putInt("gold_num", goldNum);
        bundle.putInt("day", day);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fetches the sign history and, on code 1, updates signedDays, the counter text, signDetails
     * and a fresh adapter on a seven-column grid. Other codes only toast the server message.
     * Example: csn 12 shows "12/28".
     */
    private void loadSignInfo() {
        subscriptions.add(NetClient.getRequest()
                .getHistorySignInfo(ZssConfig.TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(model -> {
                    if (model.getCode() == 1) {
                        signedDays = model.getData().getCsn();
                        tvSignedDate.setText(signedDays + "/28");
                        // The detail list is stored in the field as well as handed to the adapter,
                        // replacing the empty list set in onViewCreated.
                        List<GetHistorySignInfoModel.Detail> data = signDetails = model.getData().getDetails();
                        int getSignedDays = signedDays;
                        GridLayoutManager layoutManage = new GridLayoutManager(getActivity(), 7);
                        recyContent.setLayoutManager(layoutManage);
                        SignInAdapter signInAdapter = new SignInAdapter(
                                this, R.layout.item_sign, data, getSignedDays);
                        recyContent.setAdapter(signInAdapter);


                        // Only a true flag changes the button; a false flag leaves the button in
                        // whatever state it already has.
                        boolean hasSigned = model.getData().isToday_sign();
                        if (hasSigned) {
                            tvSign.setText("已签到");
                            tvSign.setBackground(getResources().getDrawable(R.drawable.zy_bg_sign_fragment_btn_signed));
                        }
                    } else {
                        showToast(model.getMsg());
                    }
                }, e -> ErrorHandler.getInstance().handleError(e, getActivity())));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initEvent starts the history load, so signDetails is non-null while that
        // request is pending.
        signDetails=new ArrayList<>();
        initEvent();
        // The font is read from assets every time the view is created.
        typeface=Typeface.createFromAsset(requireContext().getAssets(), "WeChatNumber-170206.ttf");
        tvSignedDate.setTypeface(typeface);
        tvNum.setTypeface(typeface);
        tv28.setTypeface(typeface);
    }

    public List<GetHistorySignInfoModel.Detail> signDetails;

}
