/*
 * Exercises third-party login and binding through the app's real screens in Robolectric. Helpers
 * install a WeChat or QQ package on the shadow package manager, reach the phone-login screen from
 * the launcher or the Mine tab, and click its login icons. WeChat's reply arrives by launching
 * WXEntryActivity and calling onResp with a SendAuth.Resp whose state picks login or bind. QQ's
 * outcome is set beforehand through static fields on Tencent. Each test then waits on screens or
 * stored user info and checks the server's request log and the saved token.
 */
package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.config.UserConfig;

import androidx.fragment.app.DialogFragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.julang.wxapi.WXEntryActivity;
import com.welnorex.zss.config.ZssConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * WeChat and QQ login from the phone-login screen. The WeChat app is not here: the test plays its
 * part, answering the app's auth request at WXEntryActivity with a SendAuth.Resp.
 */
public class ThirdPartyLoginTest extends AppTest {

    private static TelLoginActivity loginScreen() {
        // awaitNext returns the activity the launcher's screen starts next, typed here as the
        // phone-login screen.
        return awaitNext(startFromLauncher());
    }

    /** Starts the app logged in as that user and opens the Mine tab. */
    private static MainActivity mineOf(String mobile) {
        MainActivity main = startAs(mobile);
        click(main.findViewById(R.id.rb_mine));
        return main;
    }

    /** The profile editor, opened from that user's Mine tab. */
    private static MainActivity profileEditorOf(String mobile) {
        MainActivity main = mineOf(mobile);
        click(main.findViewById(R.id.iv_avatar));
        return main;
    }

    private static View editor(MainActivity main) {
        // The editor is a dialog fragment held by the child fragment manager of tabs[2], found by
        // its tag. requireView throws if its view does not exist yet, so profileEditorOf must have
        // run first.
        return ((DialogFragment) main.tabs[2].getChildFragmentManager().findFragmentByTag("EditInfoDialogFragment")).requireView();
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // WeChat gets a one-entry signature array, while installQq sets only the package name.
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** QQ's package, as the device has it when QQ is installed. */
    public static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /** WeChat answers the auth request sent from the login screen. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        return weChatAnswers(loginScreen(), errCode, code);
    }

    private static WXEntryActivity weChatAnswers(TelLoginActivity login, int errCode, String code) {
        // WeChat must be installed before the icon is clicked, so the click finds it present.
        installWeChat();
        click(login.findViewById(R.id.iv_wechat_login));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state type_login marks this as a login reply; the profile test sends type_bind
        // instead.
        resp.state = "type_login";
        // A fresh WXEntryActivity is launched and handed the reply directly through onResp, which
        // is how a WeChat answer reaches the app.
        WXEntryActivity entry = launch(new Intent(login, WXEntryActivity.class));
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void weChatLoginOfABoundAccountOpensTheMainScreen() {
        WXEntryActivity entry = weChatAnswers(0, "xiaoming");
        MainActivity main = awaitNext(entry);
        // Error code 0 means success; the login must reach wx_login and store a token with the
        // same JWT prefix that VideoTest.logIn builds.
        assertTrue(SERVER.requests().contains("POST /api/wx_login/"));
        assertTrue(ZssConfig.getAppConfig(main).get("user.token").startsWith("JWT "));
    }

    @Test
    public void aNewWeChatAccountLoggedInFromMineBindsAPhoneAndMineShowsItsUser() {
        MainActivity main = mineOf("13800000001");
        // Logging out first means the Mine tab's login entry is in place, and the later texts must
        // come from the newly bound account.
        click(main.findViewById(R.id.ziv_log_out));
        // The confirm dialog is the latest dialog shown, and the button is found by its text.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录"));
        View mine = main.tabs[2].requireView();
        click(mine.findViewById(R.id.tv_login));
        // next(main) is the login screen opened from Mine, so the WeChat reply goes through that
        // screen rather than through one started from the launcher.
        WXEntryActivity entry = weChatAnswers(next(main), 0, "newcomer");
        waitUntil(() -> dialog(entry, "BindMobileLoginFragment") != null);
        DialogFragment bind = dialog(entry, "BindMobileLoginFragment");
        ((EditText) bind.requireView().findViewById(R.id.et_tel)).setText("13700000007");
        click(bind.requireView().findViewById(R.id.tv_get_code));
        // The server records each code it sends, and lastCode reads back the code for that number
        // once the request has arrived.
        waitUntil(() -> SERVER.lastCode("13700000007") != null);
        ((EditText) bind.requireView().findViewById(R.id.et_verify_code)).setText(SERVER.lastCode("13700000007"));
        click(bind.requireView().findViewById(R.id.tv_login));
        // The coin text reads "--" until the user's info has been loaded into the tab, so the wait
        // ends only after the bind has logged the user in.
        waitUntil(() -> !"--".equals(((TextView) mine.findViewById(R.id.tv_my_coin)).getText().toString()));
        assertTrue(SERVER.requests().contains("POST /api/wx_login_bind/"));
        assertEquals(View.GONE, mine.findViewById(R.id.cc_nologin).getVisibility());
        // The expected name ends in 0007, the last four digits of the bound number 13700000007. On
        // failure, the message lists the texts the tab showed.
        assertTrue(texts(mine).toString(), texts(mine).contains("用户0007"));
        assertFalse(texts(mine).contains("ID:100001"));
    }

    @Test
    public void theBindDialogStillBindsItsAccountAfterThePhoneIsTurned() {
        WXEntryActivity entry = weChatAnswers(0, "newcomer");
        waitUntil(() -> dialog(entry, "BindMobileLoginFragment") != null);
        // turn returns the activity recreated after the rotation. The bind dialog is looked up
        // again on it, and every field below belongs to the restored dialog.
        View bind = dialog(turn(entry), "BindMobileLoginFragment").requireView();
        ((EditText) bind.findViewById(R.id.et_tel)).setText("13700000008");
        click(bind.findViewById(R.id.tv_get_code));
        waitUntil(() -> SERVER.lastCode("13700000008") != null);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(SERVER.lastCode("13700000008"));
        click(bind.findViewById(R.id.tv_login));
        waitUntil(() -> SERVER.requests().contains("POST /api/wx_login_bind/"));
    }

    @Test
    public void aDeniedWeChatAuthAsksTheServerNothing() {
        // In the WeChat SDK's response codes, -4 is auth denied and -2 is user cancel. A denied
        // reply carries no code.
        WXEntryActivity entry = weChatAnswers(-4, null);
        waitUntil(() -> true);
        // No access-token request may follow a denial, and no activity may be started from the
        // entry screen.
        assertFalse(SERVER.requests().contains("GET /sns/oauth2/access_token"));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** A denied or cancelled WeChat authorization closes the entry screen. */
    @Test
    public void aDeniedOrCancelledWeChatAuthClosesTheEntryScreen() {
        for (int errCode : new int[] {-4, -2}) {
            // Each pass installs WeChat again and starts a fresh login screen, so the two codes do
            // not share an entry screen.
            assertTrue(weChatAnswers(errCode, null).isFinishing());
        }
    }

    @Test
    public void qqLoginOfABoundAccountOpensTheMainScreen() {
        installQq();
        // The open id is set before the login screen starts and before the QQ icon is clicked.
        Tencent.testOpenId = "qq_openid_xiaohong";
        TelLoginActivity login = loginScreen();
        click(login.findViewById(R.id.iv_qq_login));
        MainActivity main = awaitNext(login);
        assertTrue(SERVER.requests().contains("POST /api/qq_login/"));
        assertTrue(ZssConfig.getAppConfig(main).get("user.token").startsWith("JWT "));
    }

    @Test
    public void aCancelledQqLoginStaysOnTheLoginScreen() {
        installQq();
        // The flag is set before the click, so this QQ login attempt ends as cancelled.
        Tencent.cancelNextLogin = true;
        TelLoginActivity login = loginScreen();
        click(login.findViewById(R.id.iv_qq_login));
        waitUntil(() -> true);
        assertFalse(SERVER.requests().contains("POST /api/qq_login/"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The login screen must neither finish nor start another activity after a cancel.
        assertEquals(false, login.isFinishing());
    }

    @Test
    public void qqIsBoundFromTheProfileEditor() {
        installQq();
        Tencent.testOpenId = "qq_openid_profile";
        MainActivity main = profileEditorOf("13800000001");
        click(editor(main).findViewById(R.id.rl_qq));
        // The wait ends once the stored user info holds a QQ binding, which needs the bind_qq
        // answer to have been saved.
        waitUntil(() -> UserConfig.INSTANCE.getUserInfo(main).getBind().getQq() != null);
        assertTrue(SERVER.requests().contains("POST /api/bind_qq/"));
        // The editor's QQ row must come to show exactly the stored QQ value.
        waitUntil(() -> ((TextView) editor(main).findViewById(R.id.tv_qq)).getText().toString()
                .equals(UserConfig.INSTANCE.getUserInfo(main).getBind().getQq()));
    }

    @Test
    public void weChatIsBoundFromTheProfileEditor() {
        installWeChat();
        MainActivity main = profileEditorOf("13800000002");
        // The click starts the WeChat bind from the editor, and the reply is then delivered by
        // hand as in the login flow.
        click(editor(main).findViewById(R.id.rl_wechat));
        // errCode is not set, so it stays at the int default of 0, which is success.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "profile";
        resp.state = "type_bind";
        WXEntryActivity entry = launch(new Intent(main, WXEntryActivity.class));
        entry.onResp(resp);
        // The entry screen finishes after handling the bind reply, so waiting for that ensures the
        // bind request has been sent.
        waitUntil(entry::isFinishing);
        assertTrue(SERVER.requests().contains("POST /api/bind_wx/"));
        assertTrue(UserConfig.INSTANCE.getUserInfo(main).getBind().getWx() != null);
    }
}
