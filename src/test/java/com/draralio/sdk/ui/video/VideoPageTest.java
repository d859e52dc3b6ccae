/*
 * Tests the SDK's video page inside the host app: a feed item's play button opens VideoActivity,
 * whose fragment plays the video, shows its title, provider and praise count, and lists related
 * videos with an ad slot and a banner. The static helpers from VideoTest log in, open the
 * video-news dialog and tap views, and settle waits until a condition holds. The tests change
 * shared config singletons (player style, detail style, share callbacks), and the @After method
 * puts them back so the next test starts from the app's defaults. Two tests use the FEED detail
 * style, where VideoFeedFragment plays the video in its first row and the detail feed follows
 * below it.
 */
package com.draralio.sdk.ui.video;

import static com.welnorex.julang.VideoTest.app;
import static com.welnorex.julang.VideoTest.logIn;
import static com.welnorex.julang.VideoTest.openVideoNews;
import static com.welnorex.julang.VideoTest.settle;
import static com.welnorex.julang.VideoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.comment.CommentTest;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.feed.InnerViewHolder;
import com.draralio.sdk.ui.littlevideo.LittleVideoViewHolder;
import com.draralio.sdk.ui.video.feedsytle.InnerFeedViewHolder;
import com.draralio.sdk.ui.video.feedsytle.VideoFeedFragment;
import com.draralio.sdk.ui.video.normal.VideoFragment;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.welnorex.julang.AppTest;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.R;
import com.welnorex.julang.VideoTest;
import com.welnorex.julang.ui.dialogfragment.ZYVideoNewsDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The SDK's video page: opened from a feed item, it plays the video with its header and related videos. */
// a phone's height: the page stacks the player, the related list and the banner
@Config(qualifiers = "w360dp-h780dp")
public class VideoPageTest extends AppTest {

    @Before
    public void onWifi() {
        // Reuses VideoTest's setup so these tests run on Wi-Fi just as its tests do.
        new VideoTest().onWifi();
    }

    @After
    public void appStyles() {
        // Undoes player style 0 set by firstFeedItem, the FEED detail style set by feedStylePage
        // and any share callback a test set.
        FeedConfig.getInstance().setPlayerStyle(1);
        PlayerConfig.getInstance().setDetailStyle(PlayerConfig.DetailStyle.NORMAL).setShareCallback(null);
        LittleVideoConfig.getInstance().setShareCallback(null);
    }

    /** The video-news page's first channel, with the feed's player style set to open videos on their page. */
    private static InnerViewHolder firstFeedItem(MainActivity main) {
        // Waits for the relate ad config to load before the page is opened, so the page has its
        // slot settings.
        settle(() -> AdConfig.getInstance().mRelateAdConfig != null);
        ZYVideoNewsDialogFragment page = openVideoNews(main);
        // Set after the dialog opens; it only has to be in force when the play button is tapped.
        FeedConfig.getInstance().setPlayerStyle(0);
        RecyclerView feed = page.getView().findViewById(R.id.rv_video);
        // Row 0 must already be bound, and the cast expects it to be a plain feed video item.
        return (InnerViewHolder) feed.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aFeedItemOpensItsPageWhichPlaysItShowsItsProviderPraisesAndPlaysARelatedVideo() {
        logIn("13800000001");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        tap(firstFeedItem(main).mPlay);
        // next returns the activity that main started, here the video page.
        VideoActivity activity = next(main);
        VideoFragment page = (VideoFragment) activity.mFragment;
        // Waits both for playback and for the related list to reach its 13 items.
        settle(() -> page.mPlayerView.isPlaying() && page.mAdapter.getItemCount() == 13);
        assertTrue(page.mPlayerView.getWidth() > 0);
        // The player is 16:9: a width of 1080 gives a height of 1080 * 9 / 16 = 607.
        assertEquals(page.mPlayerView.getWidth() * 9 / 16, page.mPlayerView.getHeight());
        assertEquals("城市夜景航拍", page.mTvTitle.getText().toString());
        assertEquals("生活小馆", page.mTvCp.getText().toString());
        assertTrue(SERVER.requests().contains("GET /yl/video/relate"));

        // The count goes from 507 to 508 at once on the tap.
        assertEquals("507", page.mTvPraise.getText().toString());
        tap(activity.findViewById(R.id.layout_praise));
        assertEquals("508", page.mTvPraise.getText().toString());
        // a guest's praise stays on the device; share hands the video to the host's share
        assertFalse(SERVER.requests().contains("GET /yl/ugc/like"));
        List<MediaInfo> shared = new ArrayList<>();
        PlayerConfig.getInstance().setShareCallback((context, media) -> shared.add(media));
        tap(activity.findViewById(R.id.layout_share));
        assertEquals("城市夜景航拍", shared.get(0).getTitle());

        tap(page.mCpImage);
        CpDetailActivity cp = next(activity);
        // The provider page gets "from" = 1; -1 would mean the extra was never set.
        assertEquals(1, cp.getIntent().getIntExtra("from", -1));

        // Row 1 may not be bound until the list has laid out, so it is awaited before the tap.
        settle(() -> page.mRecyclerViewRelation.findViewHolderForAdapterPosition(1) != null);
        tap(page.mRecyclerViewRelation.findViewHolderForAdapterPosition(1).itemView);
        // The related video plays in the same fragment: the title changes and playback resumes
        // without a new activity.
        settle(() -> "周末露营装备清单".equals(page.mTvTitle.getText().toString()) && page.mPlayerView.isPlaying());
    }

    @Test
    public void theRelatedListCarriesItsAdSlotAndTheBannerItsAds() {
        logIn("13800000001");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        tap(firstFeedItem(main).mPlay);
        VideoFragment page = (VideoFragment) ((VideoActivity) next(main)).mFragment;
        // slot 301 (first_pos 1) comes after the first related video; the banner asks for slots 401 and 402
        RecyclerView list = page.mRecyclerViewRelation;
        // All 13 items must be in the adapter before scrolling to their positions.
        settle(() -> page.mAdapter.getItemCount() == 13);
        // as a user scrolls: the first related video comes in sight (which asks for the slot after it), then the slot
        list.scrollToPosition(1);
        settle(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Scrolling row 2 into view binds the ad slot that row 1 asked for.
        list.scrollToPosition(2);
        // the ad server's creative, or the slot's network (GDT) where its answer does not come
        settle(() -> list.findViewHolderForAdapterPosition(2) instanceof AdViewHolder
                && ((AdViewHolder) list.findViewHolderForAdapterPosition(2)).adEntity != null
                && ((AdViewHolder) list.findViewHolderForAdapterPosition(2)).adEntity.isSuccess());
        // The banner's two slots are each asked of the ad server.
        settle(() -> SERVER.adEvents().containsAll(java.util.Arrays.asList("ask 401", "ask 402")));
        // The banner has content once at least one of its ads has come.
        settle(() -> page.getBannerView().getChildCount() > 0);
    }

    @Test
    public void aLittleVideosShareHandsItToTheHostsShare() {
        logIn("13800000001");
        List<MediaInfo> shared = new ArrayList<>();
        LittleVideoConfig.getInstance().setShareCallback((context, media) -> shared.add(media));
        // Opens the app's video tab and takes the first little video once it plays.
        LittleVideoViewHolder.InnerViewHolder first = VideoTest.playing(VideoTest.openVideoTab(), 0);
        tap(first.share);
        assertEquals("街头篮球的花式过人", shared.get(0).getTitle());
    }

    @Test
    public void aLoggedInSdkUsersPraiseGoesToTheServer() {
        logIn("13800000001");
        // Also logs in to the SDK itself; with only the host login, a praise stays on the device
        // as in the first test.
        CommentTest.logInToTheSdk("13800000001");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        tap(firstFeedItem(main).mPlay);
        VideoFragment page = (VideoFragment) ((VideoActivity) next(main)).mFragment;
        // A provider name shows that the detail has loaded, so the praise tap acts on a loaded
        // page.
        settle(() -> page.mTvCp.getText().length() > 0);
        tap(page.getView().findViewById(R.id.layout_praise));
        assertEquals("508", page.mTvPraise.getText().toString());
        // The count changes at once, while the request to the server is sent later and is awaited
        // here.
        settle(() -> SERVER.requests().contains("GET /yl/ugc/like"));
    }

    @Test
    public void aDetailThatFailsShowsTheErrorAndItsRetryLoadsThePage() {
        logIn("13800000001");
        // Only the next detail request fails; the retry below gets a normal answer.
        SERVER.failNext("yl/video/detail", 500);
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        tap(firstFeedItem(main).mPlay);
        VideoFragment page = (VideoFragment) ((VideoActivity) next(main)).mFragment;
        // NONET is the error state of the relate loading view; without a detail no playback
        // starts.
        settle(() -> page.mRelateLoading.getType() == LoadingView.Type.NONET);
        assertFalse(page.mPlayerView.isPlaying());
        // Tapping the error view retries the load.
        tap(page.mRelateLoading);
        settle(() -> page.mPlayerView.isPlaying() && page.mRelateLoading.getType() == LoadingView.Type.DISMISS);
    }

    /** The video's page in the feed style, opened from the app once the relate slots are configured. */
    private static VideoActivity feedStylePage(String videoId) {
        logIn("13800000001");
        // The FEED detail style makes VideoActivity host VideoFeedFragment; appStyles sets it back
        // to NORMAL.
        PlayerConfig.getInstance().setDetailStyle(PlayerConfig.DetailStyle.FEED);
        MediaInfo media = new MediaInfo();
        media.setVideo_id(videoId);
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        settle(() -> AdConfig.getInstance().mRelateAdConfig != null);
        // The MediaInfo passed to the page carries only the video id.
        VideoActivity.start(main, media);
        return next(main);
    }

    @Test
    // tall enough to show the first page's end, so the footer is on screen when the empty page comes
    @Config(qualifiers = "w360dp-h2000dp")
    public void inTheFeedStyleTheVideoPlaysInTheFirstRowAndItsDetailFeedFollowsWithItsRelateAd() {
        VideoFeedFragment page = (VideoFeedFragment) feedStylePage("v023").mFragment;
        settle(() -> page.mPlayerModel != null && page.mPlayerModel.mPlayerView.isPlaying());
        // checkPlaying compares the given id with the video in the player.
        assertTrue(page.mPlayerModel.checkPlaying("v023"));
        // the relate slot 301 (first_pos 1) follows the video, asked of the ad server
        settle(() -> page.mPresenter.getList().size() == 6 && SERVER.adEvents().contains("ask 301"));
        settle(() -> page.mRecyclerView.findViewHolderForAdapterPosition(1) instanceof AdViewHolder
                && ((AdViewHolder) page.mRecyclerView.findViewHolderForAdapterPosition(1)).adEntity.isSuccess());

        // Row 2 is the first detail-feed video after the ad at row 1.
        InnerFeedViewHolder second = (InnerFeedViewHolder) page.mRecyclerView.findViewHolderForAdapterPosition(2);
        tap(second.itemView);
        // Tapping a row plays its video in the same player model.
        assertTrue(page.mPlayerModel.checkPlaying(second.mMediaInfo.getVideo_id()));
        // These rows keep their provider layout hidden.
        assertEquals(View.GONE, second.mCpLayout.getVisibility());
        // the detail feed's empty last page ends the list
        settle(() -> page.mLoadMoreView.getType() == LoadMoreView.Type.NODATA);
    }

    @Test
    public void aVideoStartedOnTheOpenFeedStylePageGetsOnlyItsOwnRelateAd() {
        VideoActivity video = feedStylePage("v023");
        VideoFeedFragment page = (VideoFeedFragment) video.mFragment;
        // the first video's ad is asked for with its first page; the second video comes before the ad
        settle(() -> page.mPresenter.getList().size() == 5);
        MediaInfo second = new MediaInfo();
        second.setVideo_id("v024");
        // start only records the intent under Robolectric; passing it to onNewIntent delivers it
        // to the page that is already open.
        VideoActivity.start(video, second);
        video.onNewIntent(shadowOf(video).getNextStartedActivity());
        // Slot 301 is asked twice, once for each video, and the second video's ad row is in.
        settle(() -> SERVER.adEvents().stream().filter("ask 301"::equals).count() == 2 && page.mPresenter.getList().size() >= 6);
        // Waits half a second more so that a late answer for the first video's ad would also have
        // landed before the rows are counted.
        long answered = System.currentTimeMillis() + 500;
        settle(() -> System.currentTimeMillis() > answered);
        List<Object> ads = new ArrayList<>(page.mPresenter.getList());
        // Keeps only the ad rows; exactly one must be left, the second video's.
        ads.removeIf(row -> !(row instanceof AdEntity));
        assertEquals(1, ads.size());
        assertTrue(page.mPlayerModel.checkPlaying("v024"));
    }
}
