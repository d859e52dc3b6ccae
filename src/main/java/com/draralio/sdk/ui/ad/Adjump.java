package com.draralio.sdk.ui.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Where a tap on an ad leads: its deep link into an app when it has one and an app takes it, else
 * its landing page, else its download address, each opened with the system's viewer.
 */
public final class Adjump {

    private Adjump() {
    }

    public static void jump(Context context, View view, AdEntity adEntity) {
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty()) {
            return;
        }
        AdEntity.Material material = adEntity.getMaterials().get(0);
        if (open(context, material.getDeeplink())) {
            return;
        }
        String land = TextUtils.isEmpty(material.getLand()) ? material.getJumpParam() : material.getLand();
        if (open(context, land)) {
            return;
        }
        open(context, material.getDownloadUrl());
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
