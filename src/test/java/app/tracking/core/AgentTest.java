/*
 * Runs the app against a test server that collects each uploaded report. A report holds a "list"
 * array of events and an info block. One test opens the app by a deep link and checks the link
 * event and the start-screen page event. The other fills the pending queue while uploads are off,
 * then turns them on. It checks that the oldest events were dropped at the cap and that the rest
 * went out in two reports of 50.
 */
package app.tracking.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.background.tasks.AnalyticsFacade;
import app.device.EventParams;
import app.device.ThreadPools;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnorex.julang.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The analytics agent: the activity tracker records the app's pages and deep links, and the agent sends them in batches. */
public class AgentTest extends AppTest {

    /** The events of the type (and, for named events, of the id) the server received, in order. */
    private static List<JsonObject> sent(String type, String id) {
        // Walks every report's list in upload order and keeps events whose type matches. A null id
        // keeps any event of that type, so page events can be found without an event_id.
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject report : SERVER.reports()) {
            for (JsonElement e : report.getAsJsonArray("list")) {
                JsonObject event = e.getAsJsonObject();
                if (event.get("type").getAsString().equals(type) && (id == null || id.equals(event.get("event_id").getAsString()))) {
                    events.add(event);
                }
            }
        }
        return events;
    }

    private static void drainAgent() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch is counted down by a task queued behind the agent's work on this executor. A
        // count within 10 s shows the earlier tasks were taken up, and the test fails otherwise.
        ThreadPools.singleExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void openingTheAppByALinkSendsTheLinkAndTheStartScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The link carries a query with one filled parameter and one empty one.
        intent.setData(Uri.parse("julang://open/news?id=7&from="));
        launch(intent);
        String startScreen = "com.welnorex.julang.ui.activity.AppStartActivity";
        // The link event and the page event may come in different reports, so the test polls until
        // both have been received.
        waitUntil(() -> !sent("event", "sys_dl").isEmpty()
                && sent("page_start", null).stream().anyMatch(page -> page.get("page").getAsString().equals(startScreen)));

        JsonObject params = sent("event", "sys_dl").get(0).getAsJsonObject("params");
        // The path is stored without its query, and each query parameter becomes its own param.
        assertEquals("julang://open/news", params.get("sys_dl_path").getAsString());
        assertEquals("7", params.get("id").getAsString());
        // An empty query value arrives as an empty string, not as a missing key.
        assertEquals("", params.get("from").getAsString());
        JsonObject info = SERVER.reports().get(0).getAsJsonObject(AgentConfig.infoKey);
        assertEquals("com.welnorex.julang", info.get("package").getAsString());
        assertTrue(info.has(AgentConfig.deviceIdKey));
    }

    @Test
    public void eventsKeptWhileUploadsAreOffGoLaterInBatchesAndTheOldestGoPastTheCap() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Finishing queued work, clearing the pending list under its lock and resetting the server
        // means only this test's events are counted.
        drainAgent();
        synchronized (AgentConfig.lock) {
            AgentConfig.pendingList.clear();
        }
        SERVER.reset();
        AgentConfig.uploadEnabled = false;
        AgentConfig.queueCapacity = 100;
        try {
            for (int i = 0; i < 120; i++) {
                EventParams params = new EventParams();
                params.put("n", String.valueOf(i));
                AnalyticsFacade.track(context, "tap", params);
            }
            drainAgent();
            assertTrue(SERVER.reports().isEmpty());
            // With a cap of 100, the 120 taps numbered 0 to 119 lose the oldest 20, leaving 20 to
            // 119 pending and nothing sent.
            assertEquals(100, AgentConfig.pendingList.size());

            AgentConfig.uploadEnabled = true;
            EventParams last = new EventParams();
            last.put("n", "120");
            // The 121st tap would make 101, so tap 20 is dropped as well, and the 100 pending taps
            // 21 to 120 upload once uploads are on.
            AnalyticsFacade.track(context, "tap", last);
            drainAgent();
        } finally {
            // The defaults are restored in finally, so a failed assertion does not leave uploads
            // off or the cap lowered for other tests.
            AgentConfig.uploadEnabled = true;
            AgentConfig.queueCapacity = 1000;
        }
        List<JsonObject> reports = SERVER.reports();
        // Two reports of 50 events each carry all 100 taps.
        assertEquals(2, reports.size());
        assertEquals(50, reports.get(0).getAsJsonArray("list").size());
        assertEquals(50, reports.get(1).getAsJsonArray("list").size());
        List<JsonObject> taps = sent("event", "tap");
        // The first tap sent is 21 and the hundredth is 120, which confirms the oldest were
        // dropped and the order was kept.
        assertEquals("21", taps.get(0).getAsJsonObject("params").get("n").getAsString());
        assertEquals("120", taps.get(99).getAsJsonObject("params").get("n").getAsString());
        assertTrue(AgentConfig.pendingList.isEmpty());
    }
}
