package com.draralio.sdk.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.video.feedsytle.VideoFeedFragment;
import com.draralio.sdk.ui.video.normal.VideoFragment;
import com.draralio.sdk.uibase.ui.BaseActivity;

/**
 * A video's page, opened with the video in the "data" extra. It holds the page of the style
 * PlayerConfig names (VideoFragment, or VideoFeedFragment for the feed style); a video started
 * while the page is on top goes to that page (onNewIntent), and back goes to the page first.
 */
public class VideoActivity extends BaseActivity {

    public BaseVideoFragment mFragment;

    public static void start(Context context, MediaInfo mediaInfo) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("data", mediaInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_video);
        mFragment = PlayerConfig.getInstance().getDetailStyle() == PlayerConfig.DetailStyle.FEED
                ? VideoFeedFragment.newInstance() : VideoFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", getIntent().getSerializableExtra("data"));
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Object mediaInfo = intent.getSerializableExtra("data");
        if (mFragment != null && mediaInfo instanceof MediaInfo) {
            mFragment.onNewIntent((MediaInfo) mediaInfo);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment == null || mFragment.canBack()) {
            super.onBackPressed();
        }
    }
}
