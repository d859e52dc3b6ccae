package share.listener;

import android.view.View;

import app.login.ShareHelper;
import app.login.ThirdPartyLogin;

/**
 * A tap on the share sheet's QQ entry: the invitation poster for this code and link goes to QQ
 * through the ShareHelper (the tapped view's id picks the channel). QQ answers the listener, which
 * logs a failure or a cancel.
 */
public class QqShareListener implements View.OnClickListener {
    public final ShareHelper shareHelper;
    public final String inviteCode;
    public final String inviteUrl;

    public QqShareListener(ShareHelper shareHelper, String inviteCode, String inviteUrl) {
        this.shareHelper = shareHelper;
        this.inviteCode = inviteCode;
        this.inviteUrl = inviteUrl;
    }

    @Override
    public void onClick(View view) {
        shareHelper.share(view.getId(), inviteCode, inviteUrl, new ThirdPartyLogin.QqLogListener());
    }
}
