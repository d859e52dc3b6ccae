/*
 * Binds the phone-change fragment's view fields from the inflated layout and attaches the submit
 * click. The click checks the code length and sends the change-mobile request, routing the result
 * and any error back to static and instance methods of the fragment. unbind reverses both the
 * field assignments and the listener.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.ChangeMobileBean;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.widget.ZssTitleView;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ZYModifyTelDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ZYModifyTelDialogFragment target;

    /**
     * Holds the submit view so unbind can remove its click listener.
     */
    private View view;

    public ZYModifyTelDialogFragment_ViewBinding(final ZYModifyTelDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing from the layout or has the wrong
        // type, so a layout change that drops one of these ids fails here at bind time.
        target.ztvTitleView = Utils.findRequiredViewAsType(source, 2131232028, "field 'ztvTitleView'", ZssTitleView.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.tvWrongCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_wrong_code_tips, "field 'tvWrongCodeTips'", TextView.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", ZssCountDownTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.view = view;
        // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending
        // two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (p0.getId() == R.id.tv_submit) {
                    // Exactly six characters are required; for example, five characters only shows
                    // a toast. If the length is right, the current ZssConfig.TOKEN, the entered
                    // number and the code go to changeMobile, with the result handled by
                    // onChangeMobileResult and errors by logError. The number itself is not
                    // rechecked here.
                    if (target.etVerifyCode.length() != 6) {
                        target.showToast("验证码位数不对！");
                    } else {
                        //输入正确，进行修改
                        NetClient.getRequest().changeMobile(ZssConfig.TOKEN, new ChangeMobileBean(target.etTel.getText().toString(), target.etVerifyCode.getText().toString()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(target::onChangeMobileResult,
                                        ZYModifyTelDialogFragment::logError);
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        ZYModifyTelDialogFragment target = this.target;
        // Unbinding twice throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ztvTitleView = null;
        target.etTel = null;
        target.etVerifyCode = null;
        target.tvWrongCodeTips = null;
        target.tvGetCode = null;
        target.tvSubmit = null;

        // Removing the listener stops the submit view from still referencing this binder and,
        // through it, the fragment.
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
