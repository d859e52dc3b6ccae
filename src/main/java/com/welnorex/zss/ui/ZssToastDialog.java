package com.welnorex.zss.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.welnorex.zss.utils.ZssDeviceHelper;

/**
 * Description: 类Toast的提示弹窗: a small dark rounded box with white text in the middle of the
 * screen. The view is built in code, so the dialog needs no layout resource.
 */
public class ZssToastDialog extends Dialog {

    public ZssToastDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) ZssDeviceHelper.dp2px(context, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(ZssDeviceHelper.dp2px(context, 8));

        TextView tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(padding, padding, padding, padding);
        tvMessage.setBackground(background);
        setContentView(tvMessage);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
