/*
 * Base activity that fixes the start-up and tear-down order for subclasses. onCreate sets the
 * layout when getLayoutId is non-zero, makes the status bar transparent and light, then calls
 * initView and initEvent, marks the activity created and registers a network callback.
 * onPostCreate adds the top margin and then calls onAfterCreate. A single reused wait dialog is
 * shown and hidden only after creation, and onDestroy dismisses dialogs and unregisters the
 * callback and any receiver.
 */
package com.welnorex.julang.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnorex.julang.R;
import com.welnorex.zss.helper.ZssNetworkCallbackImpl;
import com.welnorex.zss.interf.ZssIBaseView;
import com.welnorex.zss.interf.ZssIDialogControl;
import com.welnorex.zss.ui.ZssToastDialog;
import com.welnorex.zss.utils.ZssStatusBarUtil;

/**
 * 功能: 基础activity
 */
@SuppressLint("Registered")
public class ZssBaseActivity extends AppCompatActivity implements ZssIDialogControl, ZssIBaseView {
    /**
     * 进度等待框
     */
    public ProgressDialog waitDialog;

    /**
     * Set true in onCreate after initView and initEvent; until then showWaitDialog returns null
     * and hideWaitDialog does nothing.
     */
    public boolean isCreated;

    public ZssToastDialog toastDialog;

    /**
     * A result of 0 means the subclass sets its own content view, as ZYQuickLoginActivity does.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Id of the view that gets a top margin below the transparent status bar; 0 skips this, and so
     * does a zero layout id.
     */
    public int getTopLayoutId() {
        return 0;
    }

    @Override
    public void initView() {}

    /**
     * Called from onPostCreate, after initView and initEvent, as the last set-up hook.
     */
    public void onAfterCreate() {

    }

    @Override
    public void initEvent() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getLayoutId() != 0) {
            setContentView(this.getLayoutId());
        }
        ZssStatusBarUtil.setTransparentForWindow(this);
        ZssStatusBarUtil.setLightMode(this);
        // Both run after setContentView, so view lookups inside them find the inflated layout.
        initView();
        initEvent();
        isCreated = true;

        // Kept in a field so onDestroy can unregister this same callback.
        zssNetworkCallback = new ZssNetworkCallbackImpl();
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        NetworkRequest request = builder.build();
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.registerNetworkCallback(request, zssNetworkCallback);
        }
        toastDialog = new ZssToastDialog(this);
    }

    /**
     * 获取等待Dialog
     */
    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog("加载中...");
    }

    /**
     * 获取等待Dialog
     *
     * @param resid 提示content资源ID
     */
    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * 获取等待Dialog
     *
     * @param message 提示内容
     */
    @Override
    public ProgressDialog showWaitDialog(String message) {
        // Before creation the result is null, so callers must handle that. The dialog is built
        // once and reused until hidden, and the message is applied only when it is built: showing
        // "A" and then "B" without hiding in between keeps "A".
        if (isCreated) {
            if (waitDialog == null) {
                waitDialog = new ProgressDialog(this);
                waitDialog.setContentView(R.layout.zy_wait_dilog);
                waitDialog.getWindow().setDimAmount(0.0f);
                if (!TextUtils.isEmpty(message)) {
                    waitDialog.setMessage(message);
                }
            }
            // Applied on every show, including when the dialog is reused.
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
            return waitDialog;
        }
        return null;
    }

    /**
     * 隐藏WaitDialog
     */
    @Override
    public void hideWaitDialog() {
        // Dismissing and then clearing the field makes the next show build a new dialog; if
        // dismiss throws, the error is printed and the field is kept.
        if (isCreated) {
            if (waitDialog != null) {
                try {
                    waitDialog.dismiss();
                    waitDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 注意、请将写在这里的Dialog修改至showProgressDialog()，若继续使用本方法，将获得Log告警
     */
    @Override()
    public Dialog onCreateDialog(int id) {
        // Every id returns null; id 0 also logs a warning that showProgressDialog() should be
        // used.
        switch (id) {
            case 0:break;
            default:return null;
        }
        Log.i("onCreateDialog", "Dialog方法调用错误,请调用showProgressDialog()!");
        return null;
    }

    /**
     * 功能：activity退出时关闭提示框并注销广播接收器
     */
    @Override
    public void onDestroy() {
        // Each resource is null-checked and cleared after release, so the tear-down steps run only
        // for what was set up.
        super.onDestroy();
        if (toastDialog != null) {
            toastDialog.dismiss();
        }
        hideWaitDialog();
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (manager != null && zssNetworkCallback != null) {
            manager.unregisterNetworkCallback(zssNetworkCallback);
            zssNetworkCallback = null;
        }
        // Unregistered only if a subclass set the receiver field.
        if (this.registeredReceiver != null){
            unregisterReceiver(registeredReceiver);
            registeredReceiver = null;
        }
    }

    /**
     * Receiver that onDestroy unregisters when it is non-null.
     */
    public NetworkReceiver registeredReceiver;

    private ZssNetworkCallbackImpl zssNetworkCallback;

    /**
     * Its onReceive ignores every broadcast.
     */
    public class NetworkReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The margin is applied only when both the layout id and the top view id are non-zero.
        if (this.getLayoutId() != 0 && this.getTopLayoutId() != 0) {
            ZssStatusBarUtil.setMarginForTopLayout(this, this.getTopLayoutId());
        }
        // Runs after the margin is set, so onAfterCreate sees the final top layout.
        onAfterCreate();
    }

    /**
     * Short-duration toast with this activity as context.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
