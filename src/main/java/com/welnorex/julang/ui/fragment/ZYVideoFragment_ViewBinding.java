/*
 * Binds ZYVideoFragment's views from the source view and routes taps on the ring. A tap is ignored
 * while the ring reports a drag. Without a stored "user.token" the tap opens TelLoginActivity.
 * Otherwise it shows the rules dialog, or, when the ring shows a red packet, requests a node
 * reward and passes the result to onNodeRewardResult() or the error to onRequestError().
 */
package com.welnorex.julang.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.GetNodeRewardBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.welnorex.zss.widget.zywidget.ZssCircleProgressView;

import common.dialog.RulesDialogHelper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds the fragment's three views and wires the ring's click. unbind() releases the content
 * layout, the ring and the countdown view.
 */
public class ZYVideoFragment_ViewBinding implements Unbinder {
    public ZYVideoFragment target;
    /**
     * Kept so unbind() can detach the click listener after the fragment's field is cleared.
     */
    public View zcpvView;

    
    public ZYVideoFragment_ViewBinding(ZYVideoFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.zcpv, "field 'zcpv' and method 'onViewClicked'");
        target.zcpv = Utils.castView(view, R.id.zcpv, "field 'zcpv'", ZssCircleProgressView.class);
        zcpvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                ZYVideoFragment videoFragment = target;

                // A drag that ends on the ring does not count as a tap.
                if (videoFragment.zcpv.isDrag()) {
                    return;
                }
                // Login is judged by the stored app config token here, not by UserConfig as the
                // fragment does.
                if (TextUtils.isEmpty(ZssConfig.getAppConfig(videoFragment.requireContext()).get("user.token"))) {
                    videoFragment.startActivity(new Intent(videoFragment.getActivity(), TelLoginActivity.class));
                } else {
                    if (!videoFragment.zcpv.isShowRedpacket()) {



                        RulesDialogHelper.showRulesDialog(videoFragment.getChildFragmentManager());

                    } else {
                        // The request runs on a new thread, and both the result and the error are
                        // handled on the main thread.
                        videoFragment.subscriptions.add(NetClient.getRequest()
                                .getNodeReward(ZssConfig.TOKEN, new GetNodeRewardBean(9))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(httpResponseHttpResponseModel -> videoFragment.onNodeRewardResult(httpResponseHttpResponseModel), throwable -> {
                                    videoFragment.onRequestError(throwable);
                                }));
                    }
                }
            }
        });
        target.zssCountVideo = Utils.findRequiredViewAsType(source, R.id.zss_count_video, "field 'zssCountVideo'", ZssCountDownTextView.class);
    }

    @Override
    public void unbind() {
        ZYVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so a second call fails the null check above.
        this.target = null;

        target.llContent = null;
        target.zcpv = null;
        target.zssCountVideo = null;

        // Once target is null the listener would fail on any click, so it is removed here.
        zcpvView.setOnClickListener(null);
        zcpvView = null;
    }
}
