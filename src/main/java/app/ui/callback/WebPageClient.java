package app.ui.callback;

import android.view.View;
import app.config.UserConfig;
import app.support.util.helper.ErrorReporter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnorex.julang.ui.activity.ZssWebViewActivity;
import com.welnorex.zss.utils.ZLog;

public class WebPageClient extends WebViewClient {
    public final ZssWebViewActivity activity;

    public WebPageClient(ZssWebViewActivity zssWebViewActivity) {
        this.activity = zssWebViewActivity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ZssWebViewActivity zssWebViewActivity = this.activity;
        if (zssWebViewActivity.pageType == 10) {
            zssWebViewActivity.progressView.setVisibility(View.VISIBLE);
            if (UserConfig.INSTANCE.isLoggedIn(this.activity)) {
                // The progress is logged before goOn, so the value shown is the one reached before
                // resuming.
                ZLog.e(ErrorReporter.newBuilder("当前进度：").append(this.activity.progressView.getProgress()).toString());
                this.activity.progressView.goOn();
                ZssWebViewActivity webViewActivity = this.activity;
                webViewActivity.countDownView.startCountDown(31L);
                // The finish listener is attached right after the countdown starts and calls back
                // into the same activity.
                webViewActivity.countDownView.setOnCountDownFinishListener(() -> webViewActivity.onCountDownFinished());
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning false for a null URL leaves the load to the WebView.
        if (str == null) {
            return false;
        }
        try {
            if (str.startsWith("weixin://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                this.activity.startActivity(intent);
                return true;
            } else if (!str.startsWith("http")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception unused) {
            // If no app can open the weixin link, startActivity throws and the load is still
            // consumed.
            return true;
        }
    }
}
