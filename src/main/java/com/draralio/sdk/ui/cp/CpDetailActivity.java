package com.draralio.sdk.ui.cp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.BaseActivity;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * A content provider's page, opened from a video's provider (from: 0 little video, 1 video page).
 * It shows the provider's avatar, name and motto; its videos, fans and follow are not in the build
 * yet.
 */
public class CpDetailActivity extends BaseActivity {

    public static void start(Context context, Provider provider, int from) {
        if (provider == null) {
            return;
        }
        Intent intent = new Intent(context, CpDetailActivity.class);
        intent.putExtra("provider", provider);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_cp_detail);
        Provider provider = (Provider) getIntent().getSerializableExtra("provider");
        if (provider == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_cp_name)).setText(provider.getName());
        ((TextView) findViewById(R.id.tv_cp_aword)).setText(provider.getAword());
        ImageLoader.loadCpRound((ImageView) findViewById(R.id.iv_cp_head), provider.getAvatar());
        findViewById(R.id.player_goback).setOnClickListener(v -> finish());
    }
}
