package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.tauth.Tencent;
import com.welnorex.julang.wxapi.WXEntryActivity;
import com.welnorex.zss.config.ZssConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

/** Daily sign-in, the invite page with its sharing, and entering an invitation code. */
public class SignInInviteTest extends AppTest {

    /**
     * Application context for the clipboard, the package manager and string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A dialog shown on the fragment manager or on any fragment below it. */
    private static DialogFragment shown(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        // A match counts only once it is added and has a view; a fragment that is still registered
        // under the tag but has no view is passed over and the search goes on.
        if (f instanceof DialogFragment && f.isAdded() && f.getView() != null) {
            return (DialogFragment) f;
        }
        // Depth first over this manager's fragments, returning the first match; null when no
        // fragment at any depth has the tag.
        for (Fragment child : fm.getFragments()) {
            DialogFragment d = shown(child.getChildFragmentManager(), tag);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static View awaitDialog(MainActivity main, String tag) {
        waitUntil(() -> shown(main.getSupportFragmentManager(), tag) != null);
        // The search runs again after the wait, because the condition's result is not kept.
        return shown(main.getSupportFragmentManager(), tag).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(String request) {
        // Counts exact matches of strings such as "POST /api/sign_in/" in the server's request
        // log.
        return Collections.frequency(SERVER.requests(), request);
    }

    /** The server's answer to a request made with the user's token, as another device would. */
    private static String api(String method, String path, String mobile, String body) {
        try {
            // Paths are given without a leading slash and appended directly to ZssConfig.SERVER.
            HttpURLConnection c = (HttpURLConnection) new URL(ZssConfig.SERVER + path).openConnection();
            c.setRequestMethod(method);
            // Each call logs the number in again through SERVER.login and sends that token, apart
            // from whatever token the app holds.
            c.setRequestProperty("Authorization", "JWT " + SERVER.login(mobile));
            // A null body sends none, as for the GET calls; otherwise the body is sent as UTF-8
            // JSON.
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \\A delimiter makes next() return the whole body as one token; an empty body
                // or an error status from getInputStream throws, and either ends in the
                // AssertionError below.
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The WeChat app's signing certificate, as the SDK knows it. */
    private static String weChatCertificate() {
        try {
            java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private View openSignIn(MainActivity main) {
        click(main.findViewById(R.id.cl_goto_sign));
        View page = awaitDialog(main, "ZYSignInDialogFragment");
        RecyclerView grid = page.findViewById(R.id.recy_content);
        // The grid counts as ready only when its adapter holds 28 items, matching the 0/28
        // counter.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 28);
        return page;
    }

    private View openInvite(MainActivity main) {
        click(main.findViewById(R.id.cl_goto_invite));
        View page = awaitDialog(main, "ZYInviteFriendsDialogFragment");
        waitUntil(() -> text(page, R.id.tv_my_code).length() > 0);
        return page;
    }

    @Test
    public void signingInPaysTheDaysGoldAndTheVideoAfterItPaysMore() {
        MainActivity main = startAs("13800000001");
        View page = openSignIn(main);
        assertEquals("0/28", text(page, R.id.tv_signed_date));
        assertEquals("立即签到", text(page, R.id.tv_sign));

        click(page.findViewById(R.id.tv_sign));
        View reward = awaitDialog(main, "ZYSignInRewardsDialogFragment");
        // The first sign-in shows a reward of 10 for day 1; the button text changes at once, while
        // the counter is waited for.
        assertEquals("10", text(reward, R.id.tv_num));
        assertEquals("1", text(reward, R.id.tv_day));
        assertEquals("已签到", text(page, R.id.tv_sign));
        waitUntil(() -> "1/28".equals(text(page, R.id.tv_signed_date)));

        click(reward.findViewById(R.id.rl_goto_watch_video));
        View extra = awaitDialog(main, "ZYGetExtraRewardsDialogFragment");
        assertEquals("50", text(extra, R.id.tv_num));
        // The extra reward must appear in the user's gold log as seen through a separate login.
        assertTrue(api("GET", "api/gold_log/", "13800000001", null).contains("额外奖励(15)"));

        // The request count before and after the second tap must match: an already signed day is
        // refused locally with the tips string and nothing is posted.
        int signs = count("POST /api/sign_in/");
        click(page.findViewById(R.id.tv_sign));
        assertEquals(context.getString(R.string.zy_slight_tips_2), ShadowToast.getTextOfLatestToast());
        assertEquals(signs, count("POST /api/sign_in/"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedAndTheScreenSaysWhy() {
        MainActivity main = startAs("13800000001");
        View page = openSignIn(main);
        // Signing in through the API first leaves the open page still offering sign-in; the direct
        // call must answer with "code":1 in its JSON.
        assertTrue(api("POST", "api/sign_in/", "13800000001", "{}").contains("\"code\":1"));

        click(page.findViewById(R.id.tv_sign));
        waitForToast("今天已经签到");
        // The server's refusal shows its toast, opens no reward dialog and leaves the button text
        // unchanged.
        assertNull(shown(main.getSupportFragmentManager(), "ZYSignInRewardsDialogFragment"));
        assertEquals("立即签到", text(page, R.id.tv_sign));
    }

    @Test
    public void theInvitePageShowsCodeFriendsAndTipsCopiesTheCodeAndShowsTheRules() {
        MainActivity main = startAs("13800000001");
        View page = openInvite(main);
        // 13800000001's code is ZSS001, with one invited friend listed in the visible friends
        // list.
        assertEquals("ZSS001", text(page, R.id.tv_my_code));
        assertEquals("共邀请好友1人", text(page, R.id.tv_invited_num));
        RecyclerView friends = page.findViewById(R.id.recy_friends);
        assertEquals(View.VISIBLE, friends.getVisibility());
        assertTrue(texts(friends).contains("小红"));
        assertTrue(texts(page.findViewById(R.id.zss_switcher_view)).contains("好友填写你的邀请码，双方都得金币"));

        click(page.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the code on the clipboard and confirms with a toast.
        assertEquals("ZSS001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.iv_rules));
        assertTrue(texts(awaitDialog(main, "ZYInvitationRulesDialogFragment")).contains("邀请规则"));

        // The same invite page also opens from the Mine tab, where it is a child of the tab's
        // fragment rather than of the activity.
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.iv_invite_friends));
        waitUntil(() -> shown(main.tabs[2].getChildFragmentManager(), "ZYInviteFriendsDialogFragment") != null);
    }

    @Test
    public void theInvitationGoesToWeChatThroughItsSdkAndToQqAndQzoneThroughTheQqApp() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.4.1";
        // QQ is installed by name and version, WeChat with the certificate the SDK compares;
        // Tencent.lastShare is cleared below so later checks see only this test's shares.
        shadowOf(context.getPackageManager()).installPackage(qq);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(weChatCertificate())};
        shadowOf(context.getPackageManager()).installPackage(weChat);
        Tencent.lastShare = null;
        MainActivity main = startAs("13800000001");
        View page = openInvite(main);

        click(page.findViewById(R.id.tv_invite));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.ll_live_shar_sinna));
        // The sina entry must pass nothing to Tencent.
        assertNull(Tencent.lastShare);
        click(sheet.findViewById(R.id.ll_live_shar_qq));
        // With no external storage mounted the QQ share is refused; once it is mounted, the same
        // tap shares a poster image.
        assertEquals("分享失败，未安装SD卡！", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(sheet.findViewById(R.id.ll_live_shar_qq));
        Bundle toQq = Tencent.lastShare;
        // The bundle handed to Tencent must have req_type 5 and a local image path that decodes to
        // a bitmap.
        assertEquals(5, toQq.getInt("req_type"));
        assertTrue(BitmapFactory.decodeFile(toQq.getString("imageLocalUrl")).getWidth() > 0);

        click(sheet.findViewById(R.id.ll_live_shar_qqzone));
        assertEquals(3, Tencent.lastShare.getInt("req_type"));
        // Qzone gets req_type 3 and the same poster file as the QQ share, as the first entry of
        // its image list.
        assertEquals(toQq.getString("imageLocalUrl"), Tencent.lastShare.getStringArrayList("imageUrl").get(0));

        // The poster goes to WeChat through its SDK, which WeChat answers at WXEntryActivity.
        boolean hadSdcard = new File("/sdcard").exists();
        // Pairs of entry id and expected WeChat scene: i=0 taps ll_live_shar_wechat and expects
        // scene 0, i=2 taps ll_live_shar_pyq and expects scene 1.
        int[] scenes = {R.id.ll_live_shar_wechat, 0, R.id.ll_live_shar_pyq, 1};
        for (int i = 0; i < scenes.length; i += 2) {
            click(sheet.findViewById(scenes[i]));
            // The SDK hands the request to WeChat as an activity start; its extras are read back
            // into a Req to check the scene and that the image bytes are not empty.
            Intent toWeChat = shadowOf(main).getNextStartedActivity();
            assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", toWeChat.getComponent().getClassName());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.fromBundle(toWeChat.getExtras());
            assertEquals(scenes[i + 1], req.scene);
            assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        }
        // Cleanup runs only when /sdcard was absent before, so what the test created is removed
        // and an existing directory is left alone.
        if (!hadSdcard) {
            // The app keeps a copy of each poster under /sdcard/lumen, which here is the host's.
            File[] posters = new File("/sdcard/lumen").listFiles();
            for (int i = 0; posters != null && i < posters.length; i++) {
                posters[i].delete();
            }
            new File("/sdcard/lumen").delete();
            new File("/sdcard").delete();
        }
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        // WXEntryActivity is launched directly and given a success response, after which it must
        // finish.
        WXEntryActivity entry = launch(new Intent(main, WXEntryActivity.class));
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void closingTheInvitePageBeforeItsDataArrivesDoesNotCrash() {
        MainActivity main = startAs("13800000001");
        // The page is opened and closed inside answersArriveAfter; afterwards it must be gone and
        // nothing may have thrown.
        answersArriveAfter(() -> {
            click(main.findViewById(R.id.cl_goto_invite));
            View page = awaitDialog(main, "ZYInviteFriendsDialogFragment");
            click(page.findViewById(R.id.ztv_iv_back));
        });
        assertNull(shown(main.getSupportFragmentManager(), "ZYInviteFriendsDialogFragment"));
    }

    @Test
    public void theShareButtonsDoNothingWhenTheInviteDataFailedToLoad() {
        MainActivity main = startAs("13800000001");
        // The next invite request fails with status 500, so the page shows the busy toast and no
        // code.
        SERVER.failNext("api/invite", 500);
        click(main.findViewById(R.id.cl_goto_invite));
        View page = awaitDialog(main, "ZYInviteFriendsDialogFragment");
        waitForToast("服务器繁忙，请稍后再试！");

        click(page.findViewById(R.id.ll_share_wechat));
        click(page.findViewById(R.id.ll_share_qq));
        // With no invite data the share buttons must leave the page as it was, its code still
        // empty.
        assertEquals("", text(page, R.id.tv_my_code));
    }

    @Test
    public void aRightInvitationCodeCreditsBothUsers() {
        MainActivity main = startAs("13800000009");
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.iv_input_invite_code));
        View form = awaitDialog(main, "ZYInvitationCodeDialogFragment");
        ((EditText) form.findViewById(R.id.et_invitation_code)).setText("ZSS001");
        click(form.findViewById(R.id.btn_invitation_code_submit));
        // The invitee gets 500 gold and the inviter goes from 25000 to 26000; the inviter's invite
        // list must now name the new user.
        waitForToast("邀请码填写成功，获得500金币");
        assertTrue(api("GET", "api/user/", "13800000009", null).contains("\"gold_num\":500"));
        assertTrue(api("GET", "api/user/", "13800000001", null).contains("\"gold_num\":26000"));
        assertTrue(api("GET", "api/invite/", "13800000001", null).contains("用户0009"));
    }

    @Test
    public void unknownOwnAndSecondInvitationCodesAreRefused() {
        MainActivity main = startAs("13800000002");
        click(main.findViewById(R.id.rb_mine));
        // 13800000002 was invited by 13800000001 already; ZSS002 is its own code.
        for (String code : new String[] {"ZZZZZZ", "ZSS002", "ZSS001"}) {
            click(main.findViewById(R.id.iv_input_invite_code));
            View form = awaitDialog(main, "ZYInvitationCodeDialogFragment");
            ((EditText) form.findViewById(R.id.et_invitation_code)).setText(code);
            click(form.findViewById(R.id.btn_invitation_code_submit));
            View result = awaitDialog(main, "ZYInvitationResultDialogFragment");
            assertTrue(texts(result).contains("邀请码填写失败，请检查后重试"));
            click(result.findViewById(R.id.ztv_iv_back));
            // Waits for the form to close before the next code, so awaitDialog finds the new form
            // and not the old one.
            waitUntil(() -> shown(main.getSupportFragmentManager(), "ZYInvitationCodeDialogFragment") == null);
        }
        // All three codes reached the server, so each refusal came from its answer and not from a
        // local check.
        assertEquals(3, count("POST /api/invite/"));
        // No balance changed: 13800000002 keeps 800 and 13800000001 keeps 25000.
        assertTrue(api("GET", "api/user/", "13800000002", null).contains("\"gold_num\":800"));
        assertTrue(api("GET", "api/user/", "13800000001", null).contains("\"gold_num\":25000"));
    }
}
