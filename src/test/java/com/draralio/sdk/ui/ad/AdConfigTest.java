/*
 * Checks AdConfig, the singleton that fetches ad placements with GET /yl/video/ad/config, keeps
 * the raw answer under Item.PREF_AD_CONFIG and builds per-channel slot lists from it. Each test
 * starts from a null singleton and starts the SDK through the app's video tab. It then reads slots
 * through requestFeedAd, requestLittleAd, requestRelateAd and requestAd, rendered as
 * slotId@index/idx strings so whole lists compare in one assertion.
 */
package com.draralio.sdk.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.welnorex.julang.AppTest;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.util.List;

/** The video SDK's ad placements: fetched at the SDK's start, cached, and handed out as slots. */
public class AdConfigTest extends AppTest {

    @Before
    public void freshConfig() {
        // Dropping the singleton makes each test parse the placements anew instead of reusing
        // another test's instance.
        AdConfig.mInstance = null;
    }

    /** A seeded user logs in and opens the video tab, which starts the SDK. */
    private static void startTheSdk() {
        ZssConfig.TOKEN = "JWT " + SERVER.login("13800000001");
        // The token goes both into ZssConfig.TOKEN and into the app config under user.token, so
        // MainActivity launches with the user logged in.
        ZssConfig.getAppConfig(RuntimeEnvironment.getApplication()).set("user.token", ZssConfig.TOKEN);
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_video).performClick();
        // Slots are read only after mRelateAdConfig has been set, which marks the answer as
        // applied.
        waitUntil(() -> AdConfig.getInstance().mRelateAdConfig != null);
    }

    private static long configRequests() {
        return SERVER.requests().stream().filter("GET /yl/video/ad/config"::equals).count();
    }

    private static List<String> slots(List<AdEntity> ads) {
        // Each ad is rendered as slotId@index/idx. For example, 101@0/2 is slot 101, first in the
        // returned list, with idx 2.
        return ads.stream().map(a -> a.getAdSlotId() + "@" + a.getIndex() + "/" + a.getIdx()).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void theSdkStartFetchesThePlacementsCachesThemAndHandsOutTheSlots() {
        startTheSdk();
        assertTrue(SERVER.requests().contains("GET /yl/video/ad/config"));
        assertTrue(Preference.instance().getString(Item.PREF_AD_CONFIG).contains("\"feed_vertical\""));

        AdConfig config = AdConfig.getInstance();
        // channel 1: two frontier slots (first at 2, then every 4), the repeated slot after them
        assertEquals(java.util.Arrays.asList("101@0/2", "102@1/4", "109@2/4", "109@3/4"),
                slots(config.requestFeedAd("1", true, 0)));
        // A true second argument restarts the list and false continues it. Here only repeated-slot
        // entries follow, numbered 4 and 5 after the 0 to 3 of the first call, and the next true
        // call starts again at slot 101.
        assertEquals(java.util.Arrays.asList("109@4/4", "109@5/4"), slots(config.requestFeedAd("1", false, 0)));
        AdEntity first = config.requestFeedAd("1", true, 0).get(0);
        assertEquals(1, first.getAdSource().getAlli());
        assertEquals("feed", first.getAdPos());
        assertNotNull(first.getReqId());
        // Little videos follow the same layout: one frontier slot, 201 at idx 3, then the repeated
        // slot 209 every 6.
        assertEquals(java.util.Arrays.asList("201@0/3", "209@1/6", "209@2/6", "209@3/6"), slots(config.requestLittleAd("little", true, 2)));
        // relate has no repeated slot ("0"): only its one frontier slot
        assertEquals(java.util.Arrays.asList("301@0/1"), slots(config.requestRelateAd("relate", true, 0)));
        List<AdEntity> banner = config.requestAd("banner");
        assertEquals(java.util.Arrays.asList("401@0/0", "402@1/0"), slots(banner));
        // A banner entry carries its network source, so its psid can be read without any feed
        // request.
        assertEquals("bd-401", banner.get(0).getAdSource().getPsid());
    }

    @Test
    public void withNoAnswerTheCachedPlacementsServeAndNoRetryComesWithinFiveMinutes() {
        startTheSdk();

        // With the singleton cleared and the next config answer set to fail, the fresh instance
        // must fall back to the copy cached by the first start.
        AdConfig.mInstance = null;
        SERVER.failNext("yl/video/ad/config", 500);
        AdConfig.getInstance().requestAdConfig();
        // the cached copy is applied at once, before (and without) the answer
        assertEquals("101", AdConfig.getInstance().requestFeedAd("1", true, 0).get(0).getAdSlotId());
        // Two config requests means the failing fetch has now been made: one came from
        // startTheSdk, one from the call above.
        waitUntil(() -> configRequests() == 2);
        // A second fetch this soon must not reach the server. The 300 ms sleep gives any such
        // request time to show up before the count is checked.
        AdConfig.getInstance().requestAdConfig();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The count stays at 2, and the banner's two cached slots are still handed out.
        assertEquals(2, configRequests());
        assertEquals(2, AdConfig.getInstance().requestAd("banner").size());
    }
}
