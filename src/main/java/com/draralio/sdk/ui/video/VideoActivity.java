package com.draralio.sdk.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.uibase.ui.BaseActivity;

/**
 * A video's page, opened with the video in the "data" extra.
 */
public class VideoActivity extends BaseActivity {

    public static void start(Context context, MediaInfo mediaInfo) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("data", mediaInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
