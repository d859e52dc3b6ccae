/*
 * Robolectric tests of the phone login screen reached from a launcher start with no token stored,
 * driven through its views against the test SERVER. requestCode does the shared first half: it
 * types MOBILE, asks for a code and waits for the send toast. The tests then enter the code the
 * server recorded, a wrong one, or leave the screen. Results are read from toasts, inline tips,
 * the next started activity and the token kept in ZssConfig.
 */
package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.config.UserConfig;

import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.julang.ui.activity.ZssWebViewActivity;
import com.welnorex.zss.config.ZssConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone login from the app's start, staying logged in, and the way out of the login screen. */
public class PhoneLoginTest extends AppTest {

    /**
     * Number that every code request in this file uses.
     */
    private static final String MOBILE = "13900000009";

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The result type is inferred at each call site; if a different activity opens, the caller's
     * assignment throws a ClassCastException.
     */
    private static <T extends android.app.Activity> T start() {
        return awaitNext(startFromLauncher());
    }

    private static void type(TelLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static TelLoginActivity requestCode() {
        TelLoginActivity login = start();
        type(login, R.id.et_tel, MOBILE);
        click(login.findViewById(R.id.tv_get_code));
        // Waiting for the send toast means SERVER.lastCode(MOBILE) is set by the time this
        // returns.
        waitUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        return login;
    }

    @Test
    public void getCodeSendsItAndCountsDown() {
        TelLoginActivity login = requestCode();
        assertTrue(SERVER.lastCode(MOBILE) != null);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // After a send, the button shows a countdown text ending in 后重发 and takes no taps until it
        // ends.
        assertTrue(getCode.getText().toString().endsWith("后重发"));
        assertFalse(getCode.isClickable());
    }

    @Test
    public void aShortNumberIsRefusedWithoutAsking() {
        TelLoginActivity login = start();
        // Seven digits fail the local check, so a toast appears and no code request reaches the
        // server.
        type(login, R.id.et_tel, "1380000");
        click(login.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号码！！", ShadowToast.getTextOfLatestToast());
        assertFalse(SERVER.requests().contains("POST /api/verify_code/"));
    }

    @Test
    public void theRightCodeLogsInAndOpensTheMainScreen() {
        TelLoginActivity login = requestCode();
        type(login, R.id.et_verify_code, SERVER.lastCode(MOBILE));
        click(login.findViewById(R.id.tv_login));
        MainActivity main = awaitNext(login);
        // The in-memory token carries the JWT prefix and must equal the one stored in the app
        // config.
        assertTrue(ZssConfig.TOKEN.startsWith("JWT "));
        assertEquals(ZssConfig.TOKEN, ZssConfig.getAppConfig(main).get("user.token"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        TelLoginActivity login = requestCode();
        // Picks a code that cannot match: if the server's code is 000000 the field gets 111111,
        // otherwise 000000.
        String wrong = "000000".equals(SERVER.lastCode(MOBILE)) ? "111111" : "000000";
        type(login, R.id.et_verify_code, wrong);
        click(login.findViewById(R.id.tv_login));
        TextView tips = login.findViewById(R.id.tv_wrong_code_tips);
        waitUntil(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", tips.getText().toString());
        // A failed login stays on this screen and starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theAgreementShowsOnFirstOpenOnlyAndItsPagesOpen() {
        TelLoginActivity login = start();
        assertTrue(dialog(login, "ZYUserAgreementDialogFragment").getDialog().isShowing());
        // Confirming closes the agreement; the privacy link then opens the web page with the
        // bundled policy file and page type 11.
        click(dialog(login, "ZYUserAgreementDialogFragment").getDialog().findViewById(R.id.tv_confirm));
        click(login.findViewById(R.id.tv_privacy_policy));
        ZssWebViewActivity page = next(login);
        assertEquals("file:///android_asset/personalPolicy.html", page.getIntent().getStringExtra("URL"));
        assertEquals(11, page.pageType);
        // A second launch in the same test shows no agreement dialog, so accepting it once is
        // remembered.
        TelLoginActivity again = launch(new Intent(context(), TelLoginActivity.class));
        assertNull(dialog(again, "ZYUserAgreementDialogFragment"));
    }

    @Test
    public void skipGoesToTheMainScreenAndBackTwiceLeavesTheApp() {
        TelLoginActivity login = start();
        click(login.findViewById(R.id.iv_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        TelLoginActivity second = start();
        // The first back press only shows a warning toast and keeps the screen; the second one
        // finishes it.
        second.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void aStoredTokenOpensTheMainScreenWithTheUserSaved() {
        MainActivity main = startAs("13800000001");
        assertEquals("13800000001", UserConfig.INSTANCE.getUserInfo(main).getUsername());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsClearedAndLoginOpens() {
        // A token the server rejects must be erased from the stored config, and the start must end
        // on the login screen.
        ZssConfig.getAppConfig(context()).set("user.token", "JWT expired");
        TelLoginActivity login = start();
        assertEquals("", ZssConfig.getAppConfig(login).get("user.token"));
    }
}
