/*
 * Tests DownloadService, which downloads the file named by its REQUEST_URL extra into the app's
 * cache, calls the begin and finish report URLs, and hands an APK to the installer through a
 * content URI. start builds the intent with these extras, lets Robolectric record it, then creates
 * the service from the recorded intent and delivers one start command. Tests then wait on the
 * started activity, the cache file named by the URL's MD5, the server's request log, or the
 * service's executor and OkHttp dispatcher. The static mDownloadingList is shared by every test,
 * so it is emptied after each one, and FileProvider's static root cache is emptied before each
 * one.
 */
package com.draralio.sdk.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.draralio.sdk.common.util.MD5Util;
import com.welnorex.julang.AppTest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DownloadServiceTest extends AppTest {

    private final Application app = RuntimeEnvironment.application;

    /** FileProvider keeps each authority's roots (this test's data dir) in a static cache; start from none. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // The cache is a private static field, so it is reached by reflection; once it is emptied
        // the roots are worked out again for this test's app.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void clearRunning() {
        // The list is static and outlives the service, so a leftover entry would make the next
        // test's URL look like a download already running.
        DownloadService.mDownloadingList.clear();
    }

    /** Starts the service with the extras the SDK's ad download hands it (notes/drcore.md job 12). */
    private DownloadService start(String url) {
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra(DownloadService.REQUEST_URL, url);
        // The begin URL carries a __V_TIMESTAMP__ macro; the request log is matched later on the
        // path alone, so the query value does not matter.
        intent.putStringArrayListExtra(DownloadService.REPORT_BEGIN,
                new ArrayList<>(Arrays.asList(SERVER.baseUrl() + "track/begin?t=__V_TIMESTAMP__")));
        intent.putStringArrayListExtra(DownloadService.REPORT_FINISH,
                new ArrayList<>(Arrays.asList(SERVER.baseUrl() + "track/finish")));
        app.startService(intent);
        // Under Robolectric startService only records the intent; the service is then built from
        // that recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        // create and then one onStartCommand with flags 0 and start id 1; the download work begins
        // from this call.
        return Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void downloadsTheApkIntoTheCacheReportsAndHandsItToTheInstaller() {
        String url = SERVER.baseUrl() + "media/app/julang.apk";
        start(url);

        // The installer intent is the last visible step of a good download, so its appearance
        // marks the download's end.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The cache file is named by the MD5 of the URL, so the same URL always maps to the same
        // file.
        File apk = new File(app.getCacheDir(), MD5Util.getMD5(url));
        assertTrue(apk.length() > 0);
        // The file with the TMP suffix must be gone once the final file exists.
        assertFalse(new File(apk.getPath() + DownloadService.TMP).exists());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The content URI uses the fileprovider authority and the ad_apk root, ending in the MD5
        // file name.
        assertEquals(Uri.parse("content://com.welnorex.julang.fileprovider/ad_apk/" + apk.getName()), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Without this grant the installer could not read the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The finish report can arrive after the install intent, so it is awaited on its own.
        waitUntil(() -> SERVER.requests().contains("GET /track/finish"));
        assertTrue(SERVER.requests().containsAll(Arrays.asList("GET /media/app/julang.apk", "GET /track/begin")));
        // A finished download leaves the running list.
        assertTrue(DownloadService.mDownloadingList.isEmpty());
    }

    @Test
    public void failedDownloadLeavesNothingAndInstallsNothing() throws IOException, InterruptedException {
        int port;
        // Port 0 binds a free port, which is closed again at once, so nothing listens there and
        // the download cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/app.apk";
        DownloadService service = start(url);
        // shutdown followed by awaitTermination waits for the submitted download task to end; the
        // 5-second limit makes a stuck task fail the test instead of hanging it.
        service.executor.shutdown();
        assertTrue(service.executor.awaitTermination(5, TimeUnit.SECONDS));

        // The OkHttp call can still be running after the executor ends, so the test waits until
        // the dispatcher has no running calls.
        waitUntil(() -> service.mOkHttpClient.dispatcher().runningCallsCount() == 0);
        assertFalse(new File(app.getCacheDir(), MD5Util.getMD5(url) + DownloadService.TMP).exists());
        assertTrue(DownloadService.mDownloadingList.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(app.getCacheDir(), MD5Util.getMD5(url)).exists());
        // A download that never connects never reports begin.
        assertFalse(SERVER.requests().contains("GET /track/begin"));
    }

    @Test
    public void anErrorAnswerIsAFailedDownloadAndInstallsNothing() throws InterruptedException {
        // The server answers the APK path with 404 once; an HTTP error is expected to count as a
        // failed download.
        SERVER.failNext("media/app/julang.apk", 404);
        String url = SERVER.baseUrl() + "media/app/julang.apk";
        DownloadService service = start(url);
        service.executor.shutdown();
        assertTrue(service.executor.awaitTermination(5, TimeUnit.SECONDS));

        waitUntil(() -> service.mOkHttpClient.dispatcher().runningCallsCount() == 0);
        // Runs main-looper work posted by the failure path before checking that no activity was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(app.getCacheDir(), MD5Util.getMD5(url)).exists());
        assertTrue(DownloadService.mDownloadingList.isEmpty());
    }

    @Test
    public void skipsADownloadAlreadyRunning() throws InterruptedException {
        String url = SERVER.baseUrl() + "media/app/julang.apk";
        Download running = new Download();
        running.setRequestUrl(url);
        // A running entry with the same URL makes the service treat this start as a duplicate.
        DownloadService.mDownloadingList.add(running);

        start(url);

        // The duplicate is reported with a toast naming the last segment of the URL.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("正在下载julang.apk", ShadowToast.getTextOfLatestToast());
        // Gives the service time to send a request if it were going to; the check below depends on
        // this delay.
        Thread.sleep(200);
        assertFalse(SERVER.requests().contains("GET /media/app/julang.apk"));
    }
}
