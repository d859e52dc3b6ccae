/*
 * Tests the update flow in three places. The start screen's update dialog sends the user to a
 * market page. The UpdateVersionShowDiaolg download dialog fetches an APK and hands it to the
 * installer. AppUpdater's network manager is called directly through get. The downloadDialog
 * helper shows the download dialog on the login screen for any URL. This lets tests point it at
 * the stub server, at a closed local port, or at a path the stub answers with 404. They then wait
 * for either an installer Intent or the failure toast.
 */
package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welnorex.julang.ui.activity.AppStartActivity;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.net.INetCallback;
import com.welnorex.zss.net.update.AppUpdater;
import com.welnorex.zss.net.update.model.DownloadBean;
import com.welnorex.zss.net.update.ui.UpdateVersionShowDiaolg;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Scanner;
import java.util.zip.ZipFile;

/** App update: the start's update dialog and market page, the APK download dialog, and OkHttpNetManager.get. */
public class AppUpdateTest extends AppTest {

    /** The login screen the start opens, with the download dialog shown on it as the README shows. */
    private static View downloadDialog(TelLoginActivity login, String url) {
        UpdateVersionShowDiaolg.show(login.getSupportFragmentManager(),
                new DownloadBean("发现新版本", "修复已知问题", "1.1", url));
        // Idling commits the show transaction, so the fragment exists and has a view when it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog(login, "updateVersionShowDialog").getView();
    }

    @Test
    public void theUpdateDialogAtStartOpensTheMarketPageAndCancelClosesIt() {
        SERVER.setUpdate(true, true);
        AppStartActivity start = startFromLauncher();
        waitUntil(() -> dialog(start, "ZYUpdateDialogFragment") != null);
        DialogFragment update = dialog(start, "ZYUpdateDialogFragment");
        click(update.getDialog().findViewById(R.id.tv_confirm));
        // getNextStartedActivity consumes the Intent, so the null check after cancel sees only
        // activities started later.
        Intent market = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.welnorex.julang", market.getDataString());
        click(update.getDialog().findViewById(R.id.tv_cancel));
        assertNull(dialog(start, "ZYUpdateDialogFragment"));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void theDownloadDialogFetchesTheApkIntoTheCacheAndHandsItToTheInstaller() throws Exception {
        TelLoginActivity login = awaitNext(startFromLauncher());
        View view = downloadDialog(login, ZssConfig.SERVER + "media/app/julang.apk");
        assertTrue(texts(view).containsAll(Arrays.asList("发现新版本", "1.1", "修复已知问题", "立即更新")));
        TextView update = view.findViewById(com.welnorex.zss.R.id.tv_update);
        click(update);
        Intent[] installer = new Intent[1];
        // The download runs off the main thread; the test waits for the installer Intent that ends
        // it.
        waitUntil(() -> (installer[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The button label keeps the final progress value, 100%.
        assertEquals("版本更新中100%", update.getText().toString());

        assertTrue(SERVER.requests().contains("GET /media/app/julang.apk"));
        // The app saves the download as target.apk in the external cache dir.
        File apk = new File(login.getExternalCacheDir(), "target.apk");
        // The file must be a whole zip whose manifest's first line names the app's package, so the
        // bytes the stub served were saved intact.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new Scanner(zip.getInputStream(zip.getEntry("AndroidManifest.xml"))).nextLine()
                    .contains("package=\"com.welnorex.julang\""));
        }
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The Intent carries a FileProvider content URI and the read-grant flag, so the installer
        // can open the file without file-path access.
        assertEquals("com.welnorex.julang.fileprovider", installer[0].getData().getAuthority());
        assertTrue((installer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through the resolver and comparing its SIZE with the cached file shows
        // that the URI points at that same file.
        try (Cursor file = login.getContentResolver().query(installer[0].getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(apk.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        // Handing the file to the installer also closes the dialog.
        assertNull(dialog(login, "updateVersionShowDialog"));
    }

    @Test
    public void aFailedDownloadSaysSoAndLetsTheUserTryAgain() throws Exception {
        // Binding port 0 picks a free port, and the socket closes when the try block ends, so a
        // connection to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        TelLoginActivity login = awaitNext(startFromLauncher());
        View update = downloadDialog(login, "http://127.0.0.1:" + closedPort + "/media/app/julang.apk")
                .findViewById(com.welnorex.zss.R.id.tv_update);
        click(update);
        waitUntil(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the button is enabled again and the dialog stays open, so the user can
        // tap again.
        assertTrue(update.isEnabled());
        assertTrue(dialog(login, "updateVersionShowDialog").getDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A server without the APK (404) is a failed download: the error page is not handed to the installer. */
    @Test
    public void aMissingApkIsAFailedDownloadAndNothingIsInstalled() {
        SERVER.failNext("media/app/julang.apk", 404);
        TelLoginActivity login = awaitNext(startFromLauncher());
        View update = downloadDialog(login, ZssConfig.SERVER + "media/app/julang.apk")
                .findViewById(com.welnorex.zss.R.id.tv_update);
        click(update);
        // The wait also ends as soon as any activity starts, so a wrong hand-off fails the
        // assertions below at once instead of timing out. peek does not consume the Intent, so the
        // next line still sees it.
        waitUntil(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()) || shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void getGivesTheBodyTextOnTheMainThread() {
        // One-element arrays let the anonymous callback hand its results back to the test.
        String[] body = new String[1];
        boolean[] onMain = new boolean[1];
        AppUpdater.getInstance().getNetManger().get(ZssConfig.SERVER + "api/app/", new INetCallback() {
            public void success(String result) {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                body[0] = result;
            }

            public void failed(Throwable t) {
                // Failure also fills body, so the wait ends and the assertion message shows the
                // error.
                body[0] = "failed: " + t;
            }
        });
        waitUntil(() -> body[0] != null);
        // The stub's default update answer has is_update false; the raw JSON text is what reaches
        // the callback.
        assertTrue(body[0], body[0].contains("\"is_update\":false"));
        assertTrue(onMain[0]);
    }
}
