package com.welnorex.julang.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.ad.RewardVideoAd;
import app.ui.callback.NewsExtraRewardCallback;
import app.ui.callback.WebPageClient;
import app.ui.callback.WebTitleChromeClient;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.welnorex.zss.widget.zywidget.ZssCircleProgressView;

/**
 * Shows the page given in the extra "URL". The extra "type" says what page it is: 11 a plain page
 * (the user agreement and the privacy policy from assets/), 10 a news page with its reading reward:
 * once the page has loaded, a logged-in reader's ring turns and a 31 s countdown runs
 * (WebPageClient); when it ends, the rewarded video plays and, watched to the end, pays the extra
 * reward (NewsExtraRewardCallback).
 */
public class ZssWebViewActivity extends ZssBaseActivity {

    public int pageType;
    public TextView titleView;
    public WebView webView;
    public ZssCircleProgressView progressView;
    public ZssCountDownTextView countDownView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zss_web_view;
    }

    @Override
    public int getTopLayoutId() {
        return R.id.rl_title;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        pageType = getIntent().getIntExtra("type", 11);
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        progressView = findViewById(R.id.zcpv);
        countDownView = findViewById(R.id.zss_count_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEvent() {
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    /**
     * The reading countdown of a news page ended: the ring stops and the rewarded video plays.
     */
    public void onCountDownFinished() {
        progressView.stop();
        new RewardVideoAd(this).loadAd(new NewsExtraRewardCallback(this));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
