/*
 * Binds the cash fragment's view fields from the inflated layout and makes the withdraw text open
 * the rules dialog. unbind clears every field the constructor set, removes that click listener,
 * and refuses to run twice.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.dialog.RulesDialogHelper;

public class ZYMyCashDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ZYMyCashDialogFragment target;

    /**
     * Holds the withdraw view so unbind can remove its click listener.
     */
    private View view;

    public ZYMyCashDialogFragment_ViewBinding(final ZYMyCashDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing from the layout or the view has a
        // different type.
        target.ztvTitleView = Utils.findRequiredViewAsType(source, 2131232028, "field 'ztvTitleView'", ZssTitleView.class);
        target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rlTopBg'", RelativeLayout.class);
        target.rlBottomBg = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bg, "field 'rlBottomBg'", RelativeLayout.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
        target.tvMySurplusMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_surplus_money, "field 'tvMySurplusMoney'", TextView.class);
        target.tvTodaysNum = Utils.findRequiredViewAsType(source, R.id.tv_todays_num, "field 'tvTodaysNum'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        this.view = view;
        // The debouncing listener drops rapid repeat taps so one tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The rules dialog is shown through the fragment's child manager with the value 1
                // and this screen's caller tag, which ties the dialog to this fragment's
                // lifecycle.
                RulesDialogHelper.show(target.getChildFragmentManager(), 1, "action_from_my_cash");
            }
        });
        target.tvCurtime = Utils.findRequiredViewAsType(source, R.id.tv_curtime, "field 'tvCurtime'", TextView.class);
        target.recyContent = Utils.findRequiredViewAsType(source, R.id.recy_content, "field 'recyContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZYMyCashDialogFragment target = this.target;
        // Unbinding twice throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same thirteen fields assigned in the constructor, so after unbind any
        // fragment code that still runs must not use them.
        target.ztvTitleView = null;
        target.tvMySurplusMoney = null;
        target.tvTodaysNum = null;
        target.tvTotalNum = null;
        target.tvCurtime = null;
        target.recyContent = null;
        target.refreshLayout = null;
        target.rlTopBg = null;
        target.rlBottomBg = null;
        target.tv0 = null;
        target.tv2 = null;
        target.llBottom = null;
        target.tvWithdraw = null;

        // Removing the listener stops the withdraw view from still referencing this binder and,
        // through it, the fragment.
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
