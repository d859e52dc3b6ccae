/*
 * Exercises SdkUtils' storage and network helpers against a Robolectric application context and
 * the test server from AppTest. It covers video progress kept in the JZVD_PROGRESS preferences, a
 * line-based cache file, version overrides that DeviceParams picks up when it builds its JSON, and
 * the status codes executeRequest returns. Each test writes its state through SdkUtils, then reads
 * it back either straight from SharedPreferences or through the class that consumes it.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.device2.AppContext;
import app.device2.DeviceParams;
import app.device2.HttpMethod;
import app.device2.HttpRequest;
import app.device2.HttpResponse;
import app.device2.RequestBody;
import app.tracking.core.AgentConfig;

import com.welnorex.julang.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** SdkUtils' helpers that keep values and send requests. */
public class SdkUtilsTest extends AppTest {

    @Test
    public void aSavedVideoProgressReadsBackUnderItsUrlAndShortOnesAsZero() {
        // Progress is read back from the raw preferences file, so the key ("newVersion:" followed
        // by the URL) is part of what is asserted, not just the value.
        Context context = RuntimeEnvironment.getApplication();
        SdkUtils.saveVideoProgress(context, "http://v/a.mp4", 65000);
        // 4999 ms is read back as 0 while 65000 ms is kept as it is, so a short progress is stored
        // as zero.
        SdkUtils.saveVideoProgress(context, "http://v/b.mp4", 4999);
        assertEquals(65000, context.getSharedPreferences("JZVD_PROGRESS", 0).getLong("newVersion:http://v/a.mp4", -1));
        assertEquals(0, context.getSharedPreferences("JZVD_PROGRESS", 0).getLong("newVersion:http://v/b.mp4", -1));
    }

    @Test
    public void flushingACacheFileDropsItsFirstLineAndAppendsAfterTheRest() {
        Context context = RuntimeEnvironment.getApplication();
        SdkUtils.appendCacheFile(context, "a", "queue");
        SdkUtils.appendCacheFile(context, "b", "queue");
        SdkUtils.appendCacheFile(context, "c", "queue");
        // After three appends the file holds a, b and c, one per line. The flush drops the first
        // line, a, and appends d, so readCacheLine returns "b\nc\nd\n".
        SdkUtils.flushCacheFile(context, "d", "queue");
        assertEquals("b\nc\nd\n", SdkUtils.readCacheLine(context, "queue"));
    }

    @Test
    public void storedVersionPrefsOverrideThePackagesInDeviceParams() throws Exception {
        // DeviceParams builds its JSON from AppContext.context, so the context must be set before
        // the instance is rebuilt.
        AppContext.context = RuntimeEnvironment.getApplication();
        SdkUtils.putLongPref(AppContext.context, "TDpref_longtime", "TDadditionalVersionCode", 42);
        SdkUtils.putStringPref(AppContext.context, "TDpref_longtime", "TDadditionalVersionName", "9.9-custom");
        // Clearing the singleton makes getInstance build fresh JSON that reads the two prefs just
        // written. It is cleared again afterwards so later tests don't see the overridden
        // versions.
        DeviceParams.instance = null;
        JSONObject json = DeviceParams.getInstance().json;
        DeviceParams.instance = null;
        assertEquals(42, json.getInt("versionCode"));
        assertEquals("9.9-custom", json.getString("versionName"));
        // globalId still comes from the package; the prefs override only the version fields.
        assertEquals("com.welnorex.julang", json.getString("globalId"));
    }

    @Test
    public void executeRequestGivesTheServersAnswerOr600WhenNoneComes() throws Exception {
        // A one-event batch is posted to AgentConfig.reportUrl. The server answers 200 with a body
        // containing "received" and records exactly one report.
        byte[] batch = "{\"list\":[{\"type\":\"event\"}]}".getBytes(StandardCharsets.UTF_8);
        HttpResponse posted = SdkUtils.executeRequest(new HttpRequest(new URL(AgentConfig.reportUrl), HttpMethod.POST,
                new RequestBody(RequestBody.MediaType.JSON, batch)));
        assertEquals(200, posted.code);
        assertTrue(posted.body.contains("received"));
        assertEquals(1, SERVER.reports().size());

        // The server's 405 for a GET comes back as the response code, not as a failure.
        assertEquals(405, SdkUtils.executeRequest(new HttpRequest(new URL(AgentConfig.reportUrl), HttpMethod.GET, null)).code);

        int closedPort;
        // Binding port 0 picks a free port. Closing the socket at once leaves a port where nothing
        // listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpResponse failed = SdkUtils.executeRequest(new HttpRequest(new URL("http://127.0.0.1:" + closedPort + "/"), HttpMethod.GET, null));
        // When no response arrives at all, executeRequest returns 600, a code outside the HTTP
        // range, instead of throwing.
        assertEquals(600, failed.code);
    }
}
