package com.welnorex.zss.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Description: 状态栏工具类 (transparent status bar drawn over by the layout, dark status bar icons,
 * and the top margin that keeps a layout's top view out from under the status bar)
 */
public class ZssStatusBarUtil {

    /**
     * Makes the status bar transparent and lets the content draw under it.
     */
    public static void setTransparentForWindow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons and text, for a light background (Android 6+; no effect before).
     */
    public static void setLightMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Adds the status bar height to the top margin of the activity's view with this id. A
     * missing view is skipped.
     */
    public static void setMarginForTopLayout(Activity activity, int viewId) {
        if (activity == null) {
            return;
        }
        addStatusBarMargin(activity.findViewById(viewId), activity);
    }

    /**
     * Same, for the view with this id inside root (root itself when it has the id).
     */
    public static void setMarginForTopLayout(View root, int viewId, Activity activity) {
        if (root == null || activity == null) {
            return;
        }
        addStatusBarMargin(root.findViewById(viewId), activity);
    }

    /**
     * Without margin layout params (e.g. a root view inflated without a parent) the height goes
     * into the top padding instead.
     */
    private static void addStatusBarMargin(View view, Context context) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.topMargin += statusBarHeight;
            view.setLayoutParams(marginParams);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * The system's status_bar_height, or 24dp when the system does not define one.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        return (int) ZssDeviceHelper.dp2px(context, 24);
    }
}
