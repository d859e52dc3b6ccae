/*
 * Exercises the video SDK's ads end to end under Robolectric. AdConfig's placements from the test
 * server decide where ad rows sit in the video-news feed and the little-video pager. Each ad row
 * asks the SDK's ad server, and SERVER.adEvents records what reaches it as "ask", "tview",
 * "monitor" or "click" plus the slot id. When an answer fails, a network's ad fills the row
 * instead. openFeed and littleVideos log in, launch MainActivity and wait for the placements
 * before handing back the list. Tests that need a failure call failNext before the list opens or
 * before scrolling.
 */
package com.draralio.sdk.ui.ad;

import static com.welnorex.julang.VideoTest.logIn;
import static com.welnorex.julang.VideoTest.settle;
import static com.welnorex.julang.VideoTest.tap;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.ad.core.feed.FeedBigImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedAdItem;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleVideoAdViewHolder;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.download.DownloadService;
import com.draralio.sdk.ui.littlevideo.LittleVideoViewHolder;
import com.welnorex.julang.AppTest;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.R;
import com.welnorex.julang.VideoTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

/** The video SDK's ads: its own ad server's, the networks' when that has none, and a tap on an ad. */
public class YLAdTest extends AppTest {

    /** The video-news page's list once the SDK has its ad placements. */
    private static RecyclerView openFeed() {
        logIn("13800000001");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The page opens only after AdConfig holds channel 1's feed placements, which the ad rows
        // checked below come from.
        waitUntil(() -> AdConfig.getInstance().mFeedChannelAdMap.containsKey("1"));
        return VideoTest.openVideoNews(main).getView().findViewById(R.id.rv_video);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so the position is scrolled
        // into view first. The result can still be null until layout runs, which is why callers
        // wrap row in settle.
        list.scrollToPosition(i);
        return list.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void theSdksOwnAdShowsInTheVideoFeedAndItsShowIsReported() {
        RecyclerView list = openFeed();
        // Adapter position 2 is slot 101, the channel's first frontier slot at idx 2.
        settle(() -> row(list, 2) instanceof FeedLeftImageHolder
                && texts(row(list, 2).itemView).containsAll(Arrays.asList("下载即送金币礼包", "欢乐消消乐   广告")));
        settle(() -> SERVER.adEvents().containsAll(Arrays.asList("tview 101", "monitor 101")));
        // The ask for slot 101 reaches the server before its view and monitor reports.
        assertEquals("ask 101", SERVER.adEvents().get(0));
    }

    @Test
    public void eachNetworkFillsTheFeedSlotTheAdServerHasNoneFor() {
        // the ad server's answer for the first slot (101) fails; slots 102 and 109 have no creative there
        SERVER.failNext("ad/s", 500);
        RecyclerView list = openFeed();
        settle(() -> row(list, 2) instanceof FeedLeftImageHolder
                && texts(row(list, 2).itemView).contains("广点通广告 gdt-101   广告"));
        // Slot 102, the second frontier slot, lands at adapter position 7.
        settle(() -> row(list, 7) instanceof FeedBigImageHolder && texts(row(list, 7).itemView).contains("百度 bd-102"));

        // the next page takes the repeated slot 109, whose network is Pangle's native feed ad (alli 4)
        VideoTest.afterAWhile();
        // Scrolling to the last item loads the next page, which brings the repeated slot 109 at
        // position 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(() -> row(list, 12) instanceof FeedBottomImageHolder
                && texts(row(list, 12).itemView).contains("穿山甲广告 tt-109"));
        // The failed ask for 101 is not among the events, and the network ads that filled the rows
        // send no tview or monitor to this server.
        assertEquals(Arrays.asList("ask 102", "ask 109"), SERVER.adEvents());
    }

    @Test
    public void tappingAnAppAdReportsTheClickAndDownloadsTheApp() {
        RecyclerView list = openFeed();
        settle(() -> row(list, 2) instanceof FeedLeftImageHolder && ((FeedLeftImageHolder) row(list, 2)).adEntity != null);
        // Services started while the feed loaded are cleared, so the next started service is the
        // one the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        // The tap starts DownloadService with the app's URL and its begin and finish tracking
        // URLs; the begin URL still carries its __V_TIMESTAMP__ placeholder in the intent.
        tap(row(list, 2).itemView);

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "media/app/julang.apk", download.getStringExtra(DownloadService.REQUEST_URL));
        assertEquals(Arrays.asList(SERVER.baseUrl() + "ad/track/101/down_begin?t=__V_TIMESTAMP__"),
                download.getStringArrayListExtra(DownloadService.REPORT_BEGIN));
        assertEquals(Arrays.asList(SERVER.baseUrl() + "ad/track/101/down_finish"),
                download.getStringArrayListExtra(DownloadService.REPORT_FINISH));
        // An app ad's tap starts no activity, only the download service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle(() -> SERVER.adEvents().contains("click 101"));
    }

    /** The video tab's little videos once the SDK has its ad placements. */
    private static RecyclerView littleVideos() {
        // as in VideoTest: the reward ring turns while a video plays, so frames come only as the clock moves on
        ShadowChoreographer.setPaused(true);
        logIn("13800000001");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The pager is built only after the little-video text ad placements exist, so the text ad
        // test finds its slot when the second video binds.
        settle(() -> AdConfig.getInstance().mLittleTextAdConfig != null);
        tap(main.findViewById(R.id.rb_video));
        RecyclerView pager = main.tabs[1].getView().findViewById(R.id.rv_video);
        // More than four items means positions 1 to 3, which the tests scroll to, exist.
        settle(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 4);
        return pager;
    }

    @Test
    public void aFullPageAdComesBetweenTheLittleVideosAndItsShowIsReported() {
        RecyclerView pager = littleVideos();
        // the feed_vertical slot 201 sits after the third video and is asked for as that one comes
        pager.scrollToPosition(2);
        // Position 2 must be bound first, because the ad is asked for as that video comes. Only
        // then does position 3 become the ad holder, once the answer arrives.
        settle(() -> pager.findViewHolderForAdapterPosition(2) != null);
        pager.scrollToPosition(3);
        settle(() -> pager.findViewHolderForAdapterPosition(3) instanceof LittleVideoAdViewHolder.InnerViewHolder
                && texts(pager.findViewHolderForAdapterPosition(3).itemView).contains("夏日清凉特惠"));
        settle(() -> SERVER.adEvents().containsAll(Arrays.asList("tview 201", "monitor 201")));
    }

    @Test
    public void aTextAdRidesOnItsLittleVideoAndItsShowAndTapAreReported() {
        RecyclerView pager = littleVideos();
        // the vertical_box slot 501 rides on the second video and is asked for as that one comes
        pager.scrollToPosition(1);
        settle(() -> pager.findViewHolderForAdapterPosition(1) instanceof LittleVideoViewHolder.InnerViewHolder
                && pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_little_ad).isShown()
                && texts(pager.findViewHolderForAdapterPosition(1).itemView).contains("同城好店限时五折"));
        settle(() -> SERVER.adEvents().containsAll(Arrays.asList("tview 501", "monitor 501")));

        tap(pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_little_ad));
        settle(() -> SERVER.adEvents().contains("click 501"));
    }

    @Test
    public void aFullPageSlotWhoseAnswerFailsGetsItsNetworksExpressAd() {
        RecyclerView pager = littleVideos();
        // The failure is armed after start-up, so it hits the ask made while scrolling toward slot
        // 201.
        SERVER.failNext("ad/s", 500);
        // slot 201's network is Pangle's express draw ad (alli 20)
        pager.scrollToPosition(2);
        settle(() -> pager.findViewHolderForAdapterPosition(2) != null);
        pager.scrollToPosition(3);
        settle(() -> pager.findViewHolderForAdapterPosition(3) instanceof LittleVideoAdViewHolder.InnerViewHolder
                && texts(pager.findViewHolderForAdapterPosition(3).itemView).contains("穿山甲广告 tt-201"));
    }

    @Test
    public void aSlotTheServerHasNoAdForAndNoNetworkGetsNoAd() {
        logIn("13800000001");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Urls.AD_URL is filled during SDK start-up, and FeedAdItem's request goes to that URL.
        waitUntil(() -> !Urls.AD_URL.isEmpty());
        // An entity holding only slot id 999 has no network source to fall back on, and the server
        // has no creative for it.
        AdEntity slot = new AdEntity();
        slot.setAdSlotId("999");
        String[] noAd = new String[1];

        // Only onNoAD is overridden, so the failure message is all the test captures.
        new FeedAdItem().request(main, null, slot, new AdListenerAdapter() {
            @Override
            public void onNoAD(String errorMsg) {
                noAd[0] = errorMsg;
            }
        });

        // The answer comes back asynchronously, so the test waits until the message is set.
        waitUntil(() -> noAd[0] != null);
        assertEquals("request mt feed ad: 999 fail", noAd[0]);
        // Only the ask reaches the server; no view or click event follows a slot with no ad.
        assertEquals(Arrays.asList("ask 999"), SERVER.adEvents());
    }
}
