package com.draralio.sdk.ui.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.download.DownloadService;

import java.util.ArrayList;

/**
 * Where a tap on an ad leads. The tap is reported first (the ad's click URLs, and the network's
 * own click listener when a network's ad). Then: its deep link into an app when it has one and an
 * app takes it; else, for an app ad (one with a download address), the app's download through
 * DownloadService with the ad's download reports; else its landing page in the system's viewer.
 */
public final class Adjump {

    private Adjump() {
    }

    /**
     * An ad on screen: its show is reported, and its taps go to the network's own view when a
     * network's ad takes them (in container), else to jump.
     */
    public static void bind(final AdEntity adEntity, boolean autoPlay, ViewGroup container, View view) {
        AdReport.getInstance().reportShow(adEntity, view);
        adEntity.onExpose(view);
        if (adEntity.getAdView() != null && adEntity.getAdView().registerInteraction(autoPlay, adEntity, container, view)) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(v.getContext(), v, adEntity);
            }
        });
    }

    public static void jump(Context context, View view, AdEntity adEntity) {
        if (adEntity == null) {
            return;
        }
        AdReport.getInstance().reportClick(adEntity, view);
        adEntity.onClick(view);
        if (adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty()) {
            return;
        }
        AdEntity.Material material = adEntity.getMaterials().get(0);
        if (open(context, material.getDeeplink())) {
            return;
        }
        if (!TextUtils.isEmpty(material.getDownloadUrl())) {
            download(context, adEntity, material);
            return;
        }
        String land = TextUtils.isEmpty(material.getLand()) ? material.getJumpParam() : material.getLand();
        open(context, land);
    }

    private static void download(Context context, AdEntity adEntity, AdEntity.Material material) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.REQUEST_URL, material.getDownloadUrl());
        if (!TextUtils.isEmpty(material.getTitle())) {
            intent.putExtra(DownloadService.SHOW_NAME, material.getTitle());
        }
        ExtraData extraData = adEntity.getExtraData();
        if (extraData != null && extraData.getDown() != null) {
            if (extraData.getDown().getBegin() != null) {
                intent.putStringArrayListExtra(DownloadService.REPORT_BEGIN, new ArrayList<>(extraData.getDown().getBegin()));
            }
            if (extraData.getDown().getFinish() != null) {
                intent.putStringArrayListExtra(DownloadService.REPORT_FINISH, new ArrayList<>(extraData.getDown().getFinish()));
            }
        }
        context.startService(intent);
    }

    private static boolean open(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            FSLogcat.w("Adjump", "nothing opens " + uri);
            return false;
        }
    }
}
