/*
 * Shows a full-screen transparent dialog describing an app update and, when its update button is
 * tapped, downloads the APK and passes it to AppUtils.installApk. The show method packs the
 * DownloadBean into the fragment arguments, onCreate reads it back, and initView fills the title,
 * content and version views from it. doUpdate uses the shared AppUpdater network manager, whose
 * callbacks arrive on the main thread, to show progress on the button and then dismiss and
 * install. onStart sizes the centred card to a fraction of the screen.
 */
package com.welnorex.zss.net.update.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnorex.zss.R;
import com.welnorex.zss.net.IDownloadCallback;
import com.welnorex.zss.net.update.AppUpdater;
import com.welnorex.zss.net.update.model.DownloadBean;
import com.welnorex.zss.utils.AppUtils;
import com.welnorex.zss.utils.ZssDeviceHelper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;

public class UpdateVersionShowDiaolg extends DialogFragment {
    public static final String KEY_DOWNLOAD_BEAN = "download_bean" ;
    public DownloadBean downloadBean ;



    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvUpdater ;
    public TextView tvVersion ;
    public LinearLayout llRoot ;
    /**
     * Passing the bean through arguments lets it survive fragment recreation; putSerializable
     * requires DownloadBean to be Serializable.
     */
    public static void show(FragmentManager fragmentManager , DownloadBean downloadBean){
        Bundle bundle = new Bundle() ;
        bundle.putSerializable(KEY_DOWNLOAD_BEAN, downloadBean);
        UpdateVersionShowDiaolg diaolg = new UpdateVersionShowDiaolg() ;
        diaolg.setArguments(bundle);
        diaolg.show(fragmentManager , "updateVersionShowDialog") ;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the dialog to be created through show, which sets the arguments read here.
        downloadBean = (DownloadBean) getArguments().getSerializable(KEY_DOWNLOAD_BEAN) ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.df_update_version_show_diaolog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title) ;
        tvContent = (TextView) view.findViewById(R.id.tv_content) ;
        tvUpdater = (TextView) view.findViewById(R.id.tv_update) ;
        tvVersion = (TextView) view.findViewById(R.id.tv_version) ;
        llRoot = (LinearLayout)view.findViewById(R.id.ll_root) ;
        tvTitle.setText(downloadBean.getTitle());
        tvContent.setText(downloadBean.getContent());
        tvVersion.setText(downloadBean.getVersionCode());
        tvUpdater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doUpdate(view) ;
            }
        });
    }

    /**
     * v is the tapped update button; disabling it first stops a second tap from starting a
     * parallel download into the same file.
     */
    private void doUpdate(final View v) {
        tvUpdater.setEnabled(false);
        // Uses a fixed name in the app's external cache directory, so each download replaces the
        // previous file.
        final File file = new File(getActivity().getExternalCacheDir() , "target.apk") ;
        AppUpdater.getInstance().getNetManger().downLoad(downloadBean.getUrl(), file, new IDownloadCallback() {
            @Override
            public void success(File file) {
                Log.d("zss", "success: " + file.getAbsolutePath()) ;
                v.setEnabled(true) ;
                // The callback can arrive after the dialog is closed or its activity destroyed;
                // with no activity there is nothing to dismiss or install from.
                if (getActivity() == null) {
                    return;
                }
                UpdateVersionShowDiaolg.this.dismiss();
                AppUtils.installApk(getActivity() , file) ;
            }

            @Override
            public void failed(Throwable throwable) {
                v.setEnabled(true) ;
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "文件下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void progress(int progress) {
                Log.d("zss", "progress: " + progress) ;
                // Runs on the main thread because the network manager posts through its
                // main-looper Handler, so changing the text here is allowed.
                tvUpdater.setText("版本更新中" + progress + "%");
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {


            // Stretches the dialog window over the whole screen and clears its background, so only
            // the card drawn by llRoot is visible.
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp. width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(lp);
            // Lays content out under the status bar and asks for dark status-bar icons, while the
            // bar itself is made transparent.
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The card is 60% of the screen width and 35% of the height: values of 1080 and 2400
            // give 648 by 840.
            int width = (int)(ZssDeviceHelper.getScreenWidth(getActivity()) * 0.6);
            int height = (int)(ZssDeviceHelper.getScreenHeight(getActivity())*0.35);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            // CENTER gravity keeps the fixed-size card in the middle of the full-screen window.
            layoutParams.gravity = Gravity.CENTER ;
            llRoot.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
