/*
 * Puts each received page title into the web activity's title view, except when pageType is 10,
 * where the title is first set and then cleared to empty.
 */
package app.ui.callback;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welnorex.julang.ui.activity.ZssWebViewActivity;

public class WebTitleChromeClient extends WebChromeClient {
    public final ZssWebViewActivity activity;

    public WebTitleChromeClient(ZssWebViewActivity zssWebViewActivity) {
        this.activity = zssWebViewActivity;
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        this.activity.titleView.setText(str);
        ZssWebViewActivity zssWebViewActivity = this.activity;
        if (zssWebViewActivity.pageType == 10) {
            // The clear runs after the set, so for pageType 10 the view always ends blank.
            zssWebViewActivity.titleView.setText("");
        }
    }
}
