package com.welnorex.zss.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welnorex.zss.utils.ZssDeviceHelper;

/**
 * Description: 类Toast的提示弹窗: a small dark rounded box with white text in the middle of the
 * screen, which closes itself after two seconds. The view is built in code, so the
 * dialog needs no layout resource.
 */
public class ZssToastDialog extends Dialog {
    private static final long DURATION_MILLIS = 2000L;

    private final TextView tvMessage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public ZssToastDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) ZssDeviceHelper.dp2px(context, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(ZssDeviceHelper.dp2px(context, 8));

        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(padding, padding, padding, padding);
        tvMessage.setMaxWidth((int) (ZssDeviceHelper.getScreenWidth(context) * 0.7f));
        tvMessage.setBackground(background);
        setContentView(tvMessage);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0f);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the message and closes it after two seconds; a call while shown replaces the text
     * and restarts the time. Nothing is shown once the owning activity is finishing.
     */
    public void show(String message) {
        tvMessage.setText(message);
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        handler.removeCallbacks(dismissRunnable);
        show();
        handler.postDelayed(dismissRunnable, DURATION_MILLIS);
    }

    /**
     * Safe to call when never shown or already closed (the base activity calls it in onDestroy).
     */
    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already removed with its activity.
            e.printStackTrace();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
