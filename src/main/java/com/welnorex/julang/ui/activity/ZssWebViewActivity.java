package com.welnorex.julang.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welnorex.julang.R;

/**
 * Shows the page given in the extra "URL". The extra "type" says what page it is: 11 a plain page
 * (the user agreement and the privacy policy from assets/).
 */
public class ZssWebViewActivity extends ZssBaseActivity {

    public int pageType;
    public TextView titleView;
    public WebView webView;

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
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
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

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
