/*
 * Binds the video news fragment's four views and gives the progress view a debounced click
 * handler. A click that ends a drag is only logged. Otherwise, an empty user token opens
 * TelLoginActivity from the target's saved activity, and a present token either shows the rules
 * dialog or requests a node reward. unbind clears the fields and the listener.
 */
package com.welnorex.julang.ui.dialogfragment;

import app.profile.edit.NodeRewardHandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.GetNodeRewardBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.welnorex.zss.widget.zywidget.ZssCircleProgressView;

import common.dialog.RulesDialogHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZYVideoNewsDialogFragment_ViewBinding implements Unbinder {
  public ZYVideoNewsDialogFragment target;

  public View zcpvView;

  public ZYVideoNewsDialogFragment_ViewBinding(final ZYVideoNewsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ztvTitleView = Utils.findRequiredViewAsType(source, R.id.ztv_title_view, "field 'ztvTitleView'", ZssTitleView.class);
    target.zssCountDownTextView = Utils.findRequiredViewAsType(source, R.id.zss_count_video_news, "field 'zssCountDownTextView'", ZssCountDownTextView.class);
    // The progress view is both a field and a click source, so it is looked up once, then cast and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.zcpv, "field 'zcpv' and method 'onViewClicked'");
    target.zcpv = Utils.castView(view, R.id.zcpv, "field 'zcpv'", ZssCircleProgressView.class);
    zcpvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // isDrag separates the end of a drag on the progress view from a tap, so moving the view
        // triggers no action.
        if (target.zcpv.isDrag()) {
                    ZLog.e("isDrag");
                } else {
                    ZLog.e("isClick");
                    Context context = target.requireContext();
                    // The token is read from the app config for this context, not from
                    // ZssConfig.TOKEN used in the request below. A null or empty value counts as
                    // logged out.
                    if (TextUtils.isEmpty(ZssConfig.getAppConfig(context).get("user.token"))) {
                        // target.activity is the value stored by the fragment's initView.
                        Intent intent = new Intent(target.activity, TelLoginActivity.class);
                        target.startActivity(intent);
                    } else {
                        // Without the red packet showing, the rules dialog opens on the child fragment manager.
                        // With it, a node reward request built with 8 is sent and
                        // NodeRewardHandler takes the response.
                        if (!target.zcpv.isShowRedpacket()) {
                            RulesDialogHelper.showRulesDialog(target.getChildFragmentManager());
                        } else {
                            // The request runs on a new thread, and the response is delivered on
                            // the main thread.
                            NetClient.getRequest().getNodeReward(ZssConfig.TOKEN, new GetNodeRewardBean(8))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(new NodeRewardHandler(target));
                        }
                    }
                }
      }
    });
  }

  @Override
  public void unbind() {
    ZYVideoNewsDialogFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ztvTitleView = null;
    target.zssCountDownTextView = null;
    target.zcpv = null;

    // Clearing the listener stops the progress view from keeping the target alive through the
    // anonymous listener.
    zcpvView.setOnClickListener(null);
    zcpvView = null;
  }
}
