/*
 * Robolectric tests that start the app from the launcher, open the Mine tab and check what its
 * views, dialogs and stored settings do after taps. Most tests go through startOnMine, which
 * writes a login token for 13800000001 into the app config before the start, so MainActivity opens
 * already logged in. Dialog pages are looked up by tag in the child fragment manager of the Mine
 * fragment, or of the dialog that opened them, through shown, which fails the test when the tag is
 * absent. Results are read from view texts, toasts, the clipboard, the stored user and the request
 * log of the shared SERVER.
 */
package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.julang.ui.dialogfragment.ZYSettingDialogFragment;
import com.welnorex.julang.ui.fragment.ZYMineFragment;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.utils.ZssSPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.config.UserConfig;

/** The Mine tab, its entries and the profile editor, each reached from the app's start. */
public class MineTest extends AppTest {

    /**
     * Application context used to read and write the app config, the cache directory, preferences
     * and system services such as the clipboard.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app with 13800000001's token stored, as a login stores it, and opens the Mine tab. */
    private MainActivity startOnMine() {
        // Written before the start so the launch finds a token; the "JWT " prefix matches what
        // PhoneLoginTest expects a real phone login to store.
        ZssConfig.getAppConfig(context).set("user.token", "JWT " + SERVER.login("13800000001"));
        return startAndOpenMine();
    }

    private MainActivity startAndOpenMine() {
        // The launched activity is assigned to MainActivity, so if the start leads anywhere else
        // the test fails with a ClassCastException here.
        MainActivity main = awaitNext(startFromLauncher());
        click(main.findViewById(R.id.rb_mine));
        return main;
    }

    private static ZYMineFragment mine(MainActivity main) {
        // Index 2 of tabs is cast to ZYMineFragment; a change in the tab order makes this cast
        // fail in every test that uses it.
        return (ZYMineFragment) main.tabs[2];
    }

    private static DialogFragment shown(Fragment parent, String tag) {
        // Only the parent's own child manager is searched, so a dialog opened from inside another
        // dialog must be looked up with that dialog as the parent, as the help and settings tests
        // do.
        Fragment fragment = parent.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", fragment);
        return (DialogFragment) fragment;
    }

    /** The Mine tab's profile editor, opened by a tap on the avatar. */
    private static Fragment openEditor(MainActivity main) {
        // The avatar tap opens the editor as a child of the Mine fragment, not of the activity,
        // which is why shown searches under mine(main).
        click(main.findViewById(R.id.iv_avatar));
        return shown(mine(main), "EditInfoDialogFragment");
    }

    private static void waitForToast(String text) {
        // Polls until the most recent toast has exactly this text; a toast with the same text left
        // over from an earlier step satisfies it at once.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theMineTabShowsTheLoggedInUser() {
        MainActivity main = startOnMine();
        View page = mine(main).requireView();
        // containsAll ignores order and extra texts, so the page may show more than these four
        // values without failing.
        assertTrue(texts(page).containsAll(Arrays.asList("小明", "ID:100001", "12.50", "25000")));
        // The hidden not-logged-in block and the visible log-out entry together mark the logged-in
        // layout.
        assertEquals(View.GONE, page.findViewById(R.id.cc_nologin).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ziv_log_out).getVisibility());
    }

    @Test
    public void logoutClearsTheTokenAndTheNextStartOpensPhoneLogin() {
        MainActivity main = startOnMine();
        click(main.findViewById(R.id.ziv_log_out));
        // The log-out tap opens a plain Dialog rather than a fragment, so it is reached as the
        // latest shown dialog and its confirm entry is found by its text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(withText(sheet.getWindow().getDecorView(), "退出登录"));

        // Both the in-memory token and the stored one must be emptied; the launcher start at the
        // end of this test depends on the stored one being gone.
        assertEquals("", ZssConfig.TOKEN);
        assertEquals("", ZssConfig.getAppConfig(context).get("user.token"));
        View page = mine(main).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cc_nologin).getVisibility());
        // With no user shown, the coin field falls back to "--".
        assertEquals("--", ((TextView) page.findViewById(R.id.tv_my_coin)).getText().toString());
        click(page.findViewById(R.id.tv_login));
        // The login link on the Mine page must start the phone login screen as the next activity.
        assertTrue(next(main) instanceof TelLoginActivity);

        // A fresh launcher start with no stored token leads to TelLoginActivity instead of
        // MainActivity.
        Activity next = awaitNext(startFromLauncher());
        assertTrue(next instanceof TelLoginActivity);
    }

    @Test
    public void anotherNumberLoggedInFromMineShowsItsOwnUserWithoutThePreviousBindings() {
        MainActivity main = startOnMine();
        click(main.findViewById(R.id.ziv_log_out));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录"));
        // After logging out, the Mine page's login link is the way into the login screen for the
        // second number.
        click(mine(main).requireView().findViewById(R.id.tv_login));
        TelLoginActivity login = next(main);
        ((EditText) login.findViewById(R.id.et_tel)).setText("13900000077");
        click(login.findViewById(R.id.tv_get_code));
        // The code is read from the server only after the send toast, so lastCode holds a code for
        // 13900000077.
        waitForToast("发送成功！");
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(SERVER.lastCode("13900000077"));
        click(login.findViewById(R.id.tv_login));

        View page = mine(main).requireView();
        // page was taken from the same Mine fragment before the login, so that fragment must
        // refresh in place; the expected nickname ends with the last four digits of 13900000077.
        waitUntil(() -> "用户0077".equals(((TextView) page.findViewById(R.id.tv_nickname)).getText().toString()));
        // The previous user's ID must be gone from the page, not merely joined by the new
        // nickname.
        assertFalse(texts(page).contains("ID:100001"));
        // 13800000001's WeChat binding is not the new user's
        assertFalse(texts(openEditor(main).requireView()).contains("小明的微信"));
    }

    @Test
    public void helpCentreAndAboutUsOpenTheirPages() {
        MainActivity main = startOnMine();
        click(main.findViewById(R.id.ziv_help_reply));
        // Help is a child of the Mine fragment; the three tips pages it opens are children of the
        // help dialog.
        DialogFragment help = shown(mine(main), "ZYHelpCenterDialogFragment");
        click(help.requireView().findViewById(R.id.ll_attention_tips));
        click(help.requireView().findViewById(R.id.ll_earn_money_tips));
        click(help.requireView().findViewById(R.id.ll_warnings));
        // All three tips dialogs are looked up only after all three taps, so each must still be
        // found by its tag after later ones open.
        shown(help, "ZYAttentionDialogFrgament");
        assertTrue(texts(shown(help, "ZYEarningTipsDialogFrgament").requireView()).get(0).startsWith("1. 阅读资讯每30秒"));
        assertTrue(texts(shown(help, "ZYWarningDialogFrgament").requireView()).contains("温馨提示"));

        click(main.findViewById(R.id.ziv_about_us));
        // The version text must match one of the About page's texts exactly.
        assertTrue(texts(shown(mine(main), "ZYAboutUsDialogFragment").requireView()).contains("版本 1.0"));
    }

    @Test
    public void clearCacheCheckUpdateAndContactUs() throws Exception {
        // A 2048-byte file in the app cache, written before the start, gives the clear something
        // to delete.
        File cached = new File(context.getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[2048]);
        MainActivity main = startOnMine();
        click(main.findViewById(R.id.ziv_clear_cache));
        DialogFragment remind = shown(mine(main), "ZssRemindDialogFragment");
        // tv_right confirms the remind dialog; after it the file must be deleted, a success toast
        // shown and the entry's secondary text read 0.00K.
        click(remind.requireView().findViewById(R.id.tv_right));
        assertFalse(cached.exists());
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00K", ((TextView) main.findViewById(R.id.ziv_clear_cache).findViewById(R.id.tv_content_secondary)).getText().toString());

        click(main.findViewById(R.id.ziv_check_update));
        // Before the flag is set the check only shows a toast; setting
        // ZssConfig.APP_STATUS_NEEDS_UPDATE makes the same tap open the update dialog instead.
        assertEquals("已经是最新版本，无需更新！", ShadowToast.getTextOfLatestToast());
        ZssConfig.APP_STATUS_NEEDS_UPDATE = true;
        click(main.findViewById(R.id.ziv_check_update));
        shown(mine(main), "ZYUpdateDialogFragment");

        // without QQ the group number is copied; with QQ the group opens in it
        click(main.findViewById(R.id.rl_contact_us));
        assertEquals("复制群号成功", ShadowToast.getTextOfLatestToast());
        // The copied clip text must equal the configured QQ group code exactly.
        assertEquals(ZssConfig.TENCENT_QQ_GROUP_CODE, ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // installQq from ThirdPartyLoginTest makes QQ present, after which the same tap starts an
        // activity instead of copying.
        ThirdPartyLoginTest.installQq();
        click(main.findViewById(R.id.rl_contact_us));
        // Only the scheme and path prefix of the started intent's data are checked, not its query.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));

        click(main.findViewById(R.id.iv_input_invite_code));
        shown(mine(main), "ZYInvitationCodeDialogFragment");
    }

    @Test
    public void aPickedAvatarIsUploadedAndShown() throws Exception {
        MainActivity main = startOnMine();
        Fragment editor = openEditor(main);
        // Draining the queue makes the next getNextStartedActivityForResult after the avatar-row
        // tap return the picker, not an intent left over from the start or the editor.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // forget the activities started before
        }
        // The picker takes no tap within 600 ms of the previous one (or of the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(editor.requireView().findViewById(R.id.rl_avatar));
        // The picker is started for a result; its intent is kept so receiveResult can answer that
        // same request.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());

        // Seven arbitrary bytes: the test checks only that the server later returns the same
        // bytes, not that they form a valid image.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picked = new File(context.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        // PictureSelector.putIntentResult packs the one-item LocalMedia list into a result Intent,
        // delivered with RESULT_OK as the picker's answer.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));

        waitForToast("头像更新成功");
        // The avatar URL is read from the stored user info, so the upload must also update the
        // saved user, not only the view.
        String avatar = UserConfig.INSTANCE.getUserInfo(context).getAvatar();
        assertTrue(avatar.startsWith(SERVER.baseUrl() + "media/avatar/"));
        // The URL is fetched from the server and its body compared byte for byte with the picked
        // file.
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(Arrays.equals(png, okio.Okio.buffer(okio.Okio.source(in)).readByteArray()));
        }
    }

    @Test
    public void aNewNicknameShowsOnTheMineTabAndAnEmptyOneIsRefused() {
        MainActivity main = startOnMine();
        Fragment editor = openEditor(main);
        click(editor.requireView().findViewById(R.id.rl_nickname));
        DialogFragment input = shown(editor, "ZssEidtInfoDialogFragment");
        // Confirming with the field left empty must be refused with the length-rule toast.
        click(input.requireView().findViewById(R.id.tv_right));
        waitForToast("昵称长度须为1到20个字符");

        click(editor.requireView().findViewById(R.id.rl_nickname));
        // A fresh tap on the nickname row reopens the input, so its dialog and view are looked up
        // again before typing.
        input = shown(editor, "ZssEidtInfoDialogFragment");
        ((EditText) input.requireView().findViewById(R.id.et_content)).setText("大明");
        click(input.requireView().findViewById(R.id.tv_right));
        waitForToast("修改成功！");
        // The editor's own row shows the new name first; the Mine tab's nickname is checked only
        // after leaving the editor with its back button.
        assertEquals("大明", ((TextView) editor.requireView().findViewById(R.id.tv_nickname)).getText().toString());

        click(editor.requireView().findViewById(R.id.ztv_iv_back));
        assertEquals("大明", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void theChosenSexIsSaved() {
        MainActivity main = startOnMine();
        Fragment editor = openEditor(main);
        // The starting user is shown as 男; the sex sheet is a plain Dialog, reached as the latest
        // one and tapped by its option text.
        assertEquals("男", ((TextView) editor.requireView().findViewById(R.id.tv_gender)).getText().toString());
        click(editor.requireView().findViewById(R.id.rl_gender));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女"));
        waitForToast("修改成功！");
        assertEquals("女", ((TextView) editor.requireView().findViewById(R.id.tv_gender)).getText().toString());
        // The tapped option is stored as sex 0 in the saved user info; the value is unboxed, so a
        // null sex would fail with an exception rather than an assertion.
        assertEquals(0, (int) UserConfig.INSTANCE.getUserInfo(context).getSex());
    }

    @Test
    public void thePhoneChangesWithACodeButNotToTheSameNumberOrWithAWrongCode() {
        MainActivity main = startOnMine();
        Fragment editor = openEditor(main);
        click(editor.requireView().findViewById(R.id.rl_tel));
        View page = shown(editor, "ZYModifyTelDialogFragment").requireView();
        EditText tel = page.findViewById(R.id.et_tel);
        EditText code = page.findViewById(R.id.et_verify_code);

        tel.setText("13800000001");
        click(page.findViewById(R.id.tv_get_code));
        // Entering the current number is refused before any request, which the request log
        // confirms by having no code request.
        assertEquals("该手机号已绑定！", ShadowToast.getTextOfLatestToast());
        assertFalse(SERVER.requests().contains("POST /api/verify_code/"));

        tel.setText("13800000009");
        click(page.findViewById(R.id.tv_get_code));
        waitUntil(() -> SERVER.lastCode("13800000009") != null);
        // Picks a code that cannot match: if the server's code is 000000 the field gets 111111,
        // otherwise 000000.
        code.setText(SERVER.lastCode("13800000009").equals("000000") ? "111111" : "000000");
        click(page.findViewById(R.id.tv_submit));
        TextView tips = page.findViewById(R.id.tv_wrong_code_tips);
        // A wrong code is reported inline in tv_wrong_code_tips, and the same page is used again
        // for the retry below.
        waitUntil(() -> "验证码错误".equals(tips.getText().toString()));

        code.setText(SERVER.lastCode("13800000009"));
        click(page.findViewById(R.id.tv_submit));
        waitForToast("修改成功！");
        // The editor's phone row must show the new number once the change succeeds.
        assertEquals("13800000009", ((TextView) editor.requireView().findViewById(R.id.tv_tel)).getText().toString());
        // The new token is stored; the next start logs in with it.
        startAndOpenMine();
        // A user fetch recorded after the change request shows that the restart logged in with the
        // token stored by the change.
        assertTrue(SERVER.requests().lastIndexOf("GET /api/user/") > SERVER.requests().indexOf("POST /api/change_mobile/"));
    }

    @Test
    public void theNotificationSwitchAsksBeforeTurningOnAndIsKept() {
        MainActivity main = startOnMine();
        // Nothing in the app opens this page; it is shown where the Mine tab shows its pages.
        new ZYSettingDialogFragment().show(mine(main).getChildFragmentManager(), "ZYSettingDialogFragment");
        waitUntil(() -> true);
        View page = shown(mine(main), "ZYSettingDialogFragment").requireView();
        // Turning the switch on through its label first asks in a remind dialog, which sits under
        // the settings dialog and is confirmed with tv_right.
        click(page.findViewById(R.id.my_switch_text));
        click(shown(shown(mine(main), "ZYSettingDialogFragment"), "ZssRemindDialogFragment").requireView().findViewById(R.id.tv_right));
        // Once confirmed the switch is checked and the choice is kept in preferences as the string
        // "true".
        assertTrue(((Switch) page.findViewById(R.id.my_switch)).isChecked());
        // The default "false" here makes a missing preference fail the check.
        assertEquals("true", ZssSPHelper.getInstance(context).getSharedPreference("isSettingSwichChecked", "false"));

        click(page.findViewById(R.id.my_switch_text));
        // Turning it off takes effect at once with no dialog; the default "true" on the next line
        // makes a missing value fail.
        assertFalse(((Switch) page.findViewById(R.id.my_switch)).isChecked());
        assertEquals("false", ZssSPHelper.getInstance(context).getSharedPreference("isSettingSwichChecked", "true"));
    }
}
