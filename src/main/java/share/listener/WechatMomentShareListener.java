package share.listener;

import android.view.View;

import app.login.ShareHelper;

/**
 * A tap on the share sheet's WeChat Moments entry: the invitation poster for this code and link
 * goes to WeChat Moments through the ShareHelper (the tapped view's id picks the channel). WeChat
 * answers at WXEntryActivity, so no listener is passed.
 */
public class WechatMomentShareListener implements View.OnClickListener {
    public final ShareHelper shareHelper;
    public final String inviteCode;
    public final String inviteUrl;

    public WechatMomentShareListener(ShareHelper shareHelper, String inviteCode, String inviteUrl) {
        this.shareHelper = shareHelper;
        this.inviteCode = inviteCode;
        this.inviteUrl = inviteUrl;
    }

    @Override
    public void onClick(View view) {
        shareHelper.share(view.getId(), inviteCode, inviteUrl, null);
    }
}
