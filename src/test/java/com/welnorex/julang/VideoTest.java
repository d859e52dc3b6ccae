/*
 * Drives the app's video tab and video-news page in Robolectric and checks both the screens and
 * the server's request log. Before each test, frames are paused, the network is Wi-Fi, every media
 * source reports 15 s, and the ad configuration request fails. Helpers store a login token, open
 * the tab, and move the main looper's clock in small steps, either until a condition holds
 * (settle) or for a set time (idle). playing waits for a page's player to run. Reward and lap
 * state is read from the fragments' fields and from values saved in MyApplication.
 */
package com.welnorex.julang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.ui.category.ChannelFragment;
import com.draralio.sdk.ui.feed.InnerViewHolder;
import com.draralio.sdk.ui.littlevideo.LittleVideoViewHolder;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.julang.ui.dialogfragment.ZYVideoNewsDialogFragment;
import com.welnorex.julang.ui.fragment.ZYVideoFragment;
import com.welnorex.zss.config.ZssConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

/** The video tab: the video SDK's start, its little videos playing, and the watch and node rewards. */
public class VideoTest extends AppTest {

    /**
     * Videos play on Wi-Fi (no mobile-data prompt); every address plays for 15 s. The reward ring
     * turns without end while a video plays, so frames come only as the clock moves on (paused
     * Choreographer) and these tests let time pass in steps (idleFor), never idling to the end.
     */
    @Before
    public void onWifi() {
        ShadowChoreographer.setPaused(true);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is connected and available Wi-Fi with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // MediaInfo takes a duration of 15000 ms and a preparation delay of 100 ms. Returning null
        // instead marks a source that cannot play, which the last little-video test relies on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 100));
    }

    /** The lists here are the videos alone: the SDK gets no ad placements (its ads are tested in YLAdTest). */
    @Before
    public void noAdPlacements() {
        // The next request to the ad configuration path is answered with status 500.
        SERVER.failNext("yl/video/ad/config", 500);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a seeded user's token the way the app does after a login. */
    public static void logIn(String mobile) {
        // The token is set both in the static field and in the stored config, so code reading
        // either one sees the login. The JWT prefix matches the token form checked after a real
        // login.
        ZssConfig.TOKEN = "JWT " + SERVER.login(mobile);
        ZssConfig.getAppConfig(app()).set("user.token", ZssConfig.TOKEN);
    }

    public static MainActivity openVideoTab() {
        // MainActivity is launched directly, without the launcher screens.
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        tap(main.findViewById(R.id.rb_video));
        return main;
    }

    static ZYVideoFragment videoTab(MainActivity main) {
        // Index 1 of the main screen's tabs must hold the video fragment, or the cast fails.
        return (ZYVideoFragment) main.tabs[1];
    }

    static RecyclerView pager(MainActivity main) {
        // getView is null before the fragment's view exists, so callers reach this only after the
        // tab has been opened.
        return videoTab(main).getView().findViewById(R.id.rv_video);
    }

    /** Waits for the condition while the clock moves on in small steps (layout, player steps, delays). */
    public static void settle(BooleanSupplier condition) {
        // The ten-second limit is wall clock, not looper time. A timeout lists every request the
        // server saw, to show where the flow stopped.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; requests: " + SERVER.requests());
            }
            // Each pass runs what falls due in the next 10 ms of looper time. The 2 ms real sleep
            // lets answers from other threads come in before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The SDK drops a list request that comes within 300 ms (wall clock) of the last one; a user is slower. */
    public static void afterAWhile() {
        try {
            // 400 ms is safely over the 300 ms window.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void tap(View view) {
        view.performClick();
        // The 10 ms idle runs work posted by the click, such as a tab switch, before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The page at position i once it plays. */
    public static LittleVideoViewHolder.InnerViewHolder playing(MainActivity main, int i) {
        // A one-element array lets the lambda hand out the holder it found, since a lambda cannot
        // assign a local variable.
        LittleVideoViewHolder.InnerViewHolder[] page = new LittleVideoViewHolder.InnerViewHolder[1];
        settle(() -> {
            // The holder is looked up again on every pass because binding and recycling can change
            // which holder sits at the position.
            page[0] = (LittleVideoViewHolder.InnerViewHolder) pager(main).findViewHolderForAdapterPosition(i);
            return page[0] != null && player(page[0]) != null && player(page[0]).isPlaying();
        });
        return page[0];
    }

    public static PlayerView player(LittleVideoViewHolder.InnerViewHolder page) {
        // The player view is the page's first child when present. An empty layout means this page
        // holds no player, as the first page shows after scrolling at 439.
        return page.playerLayout.getChildCount() == 0 ? null : (PlayerView) page.playerLayout.getChildAt(0);
    }

    /** Lets the given time pass in steps of a tenth of a second, frames included. */
    public static void idle(int seconds) {
        // Each second is ten 100 ms steps; for example, idle(40) takes 400 steps for 40 s of
        // looper time, with paused frames drawn as the clock passes them.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Draws the ring once, as the screen would: a red packet shows once 10 laps lead the nodes claimed. */
    static void draw(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out is drawn
        // onto a 1×1 bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theSdkStartsWithTheAppAndTakesItsDomainsFromTheInitServer() {
        logIn("13800000001");
        openVideoTab();
        // The common URL stays empty until the init answer is stored, so this waits for the init
        // exchange.
        settle(() -> !Preference.instance().getString(Item.PREF_URL_COMMON).isEmpty());
        assertTrue(YLInit.hasInit);
        // SERVER.baseUrl ends in a slash that INIT_URL lacks, and the common URL is that base with
        // yl appended.
        assertEquals(SERVER.baseUrl(), Urls.INIT_URL + "/");
        assertEquals(SERVER.baseUrl() + "yl", Preference.instance().getString(Item.PREF_URL_COMMON));
        assertEquals(SERVER.baseUrl() + "yl", Urls.COMMON_URL);
        // The first little-video list request comes only after the domains are set.
        settle(() -> SERVER.requests().contains("GET /yl/video/ugc/feed"));
    }

    @Test
    public void aLittleVideoPlaysWhenItSettlesAndATapPausesAndResumesIt() {
        logIn("13800000001");
        MainActivity main = openVideoTab();
        LittleVideoViewHolder.InnerViewHolder first = playing(main, 0);
        assertEquals("街头篮球的花式过人", first.title.getText().toString());
        // The title and comment count are those of the first item the server's feed returns.
        assertEquals("2", first.commentText.getText().toString());
        assertTrue(SERVER.requests().contains("GET /yl/video/play"));

        // A single tap on the page pauses and shows the play icon, and a second tap resumes. In
        // each case the 10 ms idle in tap lets the change land before the check.
        tap(first.likeView);
        assertFalse(player(first).isPlaying());
        assertEquals(View.VISIBLE, first.play.getVisibility());
        tap(first.likeView);
        assertTrue(player(first).isPlaying());

        // playing(main, 1) idles the looper, which carries the smooth scroll through. Afterwards
        // the first page's layout must be empty.
        pager(main).smoothScrollToPosition(1);
        LittleVideoViewHolder.InnerViewHolder second = playing(main, 1);
        assertEquals("清晨公园里的太极拳", second.title.getText().toString());
        assertNull(player(first));
    }

    @Test
    public void theHeartAndADoubleTapLikeTheVideo() {
        logIn("13800000001");
        LittleVideoViewHolder.InnerViewHolder first = playing(openVideoTab(), 0);
        // The count and the selected state are read first, so the two heart taps can be checked
        // against them whatever the server reported.
        int likes = Integer.parseInt(first.likeCount.getText().toString());
        boolean liked = first.heart.isSelected();

        tap(first.heart);
        assertEquals(!liked, first.heart.isSelected());
        tap(first.heart);
        assertEquals(liked, first.heart.isSelected());
        assertEquals(String.valueOf(likes), first.likeCount.getText().toString());

        for (int tap = 0; tap < 2; tap++) {
            // Two down/up pairs 100 ms apart, each up 20 ms after its down at point (10, 10), form
            // a double tap on the page.
            long down = SystemClock.uptimeMillis() + 100 * tap;
            first.likeView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            first.likeView.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        assertTrue(first.heart.isSelected());
        // A double tap likes the video and must not pause it the way a single tap does.
        assertTrue(player(first).isPlaying());
        assertFalse(SERVER.requests().toString().contains("/yl/ugc/like"));
    }

    @Test
    public void theNextPageOfLittleVideosLoadsAtTheEnd() {
        logIn("13800000001");
        MainActivity main = openVideoTab();
        playing(main, 0);
        // Without this wait, the page request triggered by the scroll would fall inside the SDK's
        // 300 ms window and be dropped.
        afterAWhile();
        pager(main).scrollToPosition(7);
        // Exactly two feed requests and 11 items mean the end-of-list scroll loaded the second
        // page exactly once.
        settle(() -> SERVER.requests().stream().filter("GET /yl/video/ugc/feed"::equals).count() == 2
                && pager(main).getAdapter().getItemCount() == 11);
        pager(main).scrollToPosition(9);
        settle(() -> pager(main).findViewHolderForAdapterPosition(9) != null);
        assertEquals("老街里的糖画手艺", ((LittleVideoViewHolder.InnerViewHolder) pager(main)
                .findViewHolderForAdapterPosition(9)).title.getText().toString());
    }

    @Test
    public void watchingPaysTheWatchRewardFillsTheRingAndLeavingKeepsTheProgress() {
        logIn("13800000002");
        MainActivity main = openVideoTab();
        playing(main, 0);
        // 40 s of looper time is more than the 15 s each video reports.
        idle(40);
        settle(() -> SERVER.requests().contains("POST /api/watch_video_reward/"));
        ZYVideoFragment tab = videoTab(main);
        // The tab's own lap counter and the ring's drawn count must both reach 1.
        settle(() -> tab.circleCount == 1);
        assertEquals(1, tab.zcpv.getCircleCount());
        int progress = tab.zcpv.getProgress();
        assertTrue(progress > 0);

        // Leaving the tab saves the ring progress and the reward count under these keys.
        tap(main.findViewById(R.id.rb_home));
        assertEquals(progress, MyApplication.instance.getSavedInt("progress_video"));
        assertEquals(1, MyApplication.instance.getSavedInt("normal_watch_video_rewards"));
    }

    /** Turning the phone on the video tab makes the main screen anew; the tab puts a new player page in place of the restored one. */
    @Test
    public void turningThePhoneOnTheVideoTabMakesItAnew() {
        logIn("13800000002");
        // The controller is kept because the rotation and the lifecycle steps below need it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        tap(screen.get().findViewById(R.id.rb_video));
        playing(screen.get(), 0);
        // The orientation is changed on a copy of the current configuration, so the other settings
        // stay as they are. configurationChange then recreates the activity, and screen.get()
        // returns the new instance.
        Configuration turned = new Configuration(app().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        // With frames paused, idle runs only what is due now without moving the clock, so the
        // endless ring cannot keep it busy.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(videoTab(screen.get()).getView());
    }

    /** The main screen is closed while the watch reward's answer is on its way: the answer comes to a closed tab. */
    @Test
    public void closingTheMainScreenWhileTheWatchRewardIsAnsweredDoesNotCrash() {
        logIn("13800000002");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        tap(main.findViewById(R.id.rb_video));
        playing(main, 0);
        answersArriveAfter(() -> {
            idle(40);
            // The screen is destroyed within the same block that let the 40 s pass, so the reward
            // answer arrives after the tab is closed, and the test passes if nothing throws.
            screen.pause().stop().destroy();
        });
        assertTrue(SERVER.requests().contains("POST /api/watch_video_reward/"));
    }

    @Test
    public void theRingWithARedPacketPaysTheNodeRewardThenTheAdPaysTheExtra() {
        logIn("13800000002");
        MainActivity main = openVideoTab();
        playing(main, 0);
        ZYVideoFragment tab = videoTab(main);
        // The loop runs up to 60 rounds of 10 s, at most 600 s of looper time, and stops as soon
        // as the ring has 10 laps.
        for (int i = 0; i < 60 && tab.zcpv.getCircleCount() < 10; i++) {
            idle(10);
        }
        // The red-packet flag is only checked after a draw.
        draw(tab.zcpv);
        assertTrue(tab.zcpv.isShowRedpacket());

        tap(tab.zcpv);
        // The node dialog is accepted whether it is found through the dialog helper or in the
        // tab's child fragment manager.
        settle(() -> dialog(main, "ZYGetNodeRewardsDialogFragment") != null || tab.getChildFragmentManager()
                .findFragmentByTag("ZYGetNodeRewardsDialogFragment") != null);
        assertTrue(SERVER.requests().contains("POST /api/node_red_reward/"));
        // The node count equals the 10 laps the ring reached.
        assertEquals(10, tab.nodeCount);
        View node = tab.getChildFragmentManager().findFragmentByTag("ZYGetNodeRewardsDialogFragment").getView();
        assertTrue(texts(node).contains("30"));

        // The extra reward dialog is opened from the node dialog's button, and the extra reward is
        // paid without an ad shown.
        tap(node.findViewById(R.id.rl_goto_watch_video));
        settle(() -> tab.getChildFragmentManager().findFragmentByTag("ZYGetExtraRewardsDialogFragment") != null);
        assertTrue(SERVER.requests().contains("POST /api/extra_reward/"));
        assertTrue(texts(tab.getChildFragmentManager().findFragmentByTag("ZYGetExtraRewardsDialogFragment").getView())
                .contains("50"));
    }

    @Test
    public void theRingWithoutARedPacketShowsTheRules() {
        logIn("13800000001");
        MainActivity main = openVideoTab();
        ZYVideoFragment tab = videoTab(main);
        // The ring is drawn before the tap so its red-packet state is current. With no laps, the
        // tap opens the rules dialog and sends no node request.
        draw(tab.zcpv);
        tap(tab.zcpv);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag("ZYReadTipsAndRecordDialogFragment"));
        assertFalse(SERVER.requests().contains("POST /api/node_red_reward/"));
    }

    @Test
    public void loggedOutTheTabPlaysButPaysNothingAndTheRingOpensPhoneLogin() {
        // No logIn here, so no token is stored.
        MainActivity main = openVideoTab();
        playing(main, 0);
        idle(40);
        assertFalse(SERVER.requests().contains("POST /api/watch_video_reward/"));
        tap(videoTab(main).zcpv);
        // getNextStartedActivity returns null if the ring starts nothing, which would fail this
        // check with an exception.
        assertEquals(TelLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAnswerForTheLittleVideosShowsTheErrorAndARetryLoadsThem() {
        logIn("13800000001");
        // Only the first feed request fails, so the retry below gets the list.
        SERVER.failNext("yl/video/ugc/feed", 500);
        MainActivity main = openVideoTab();
        LoadingView loading = videoTab(main).getView().findViewById(R.id.loading_view);
        settle(() -> loading.getType() == LoadingView.Type.NONET);
        assertEquals("数据加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The pause keeps the retry outside the 300 ms window after the failed request.
        afterAWhile();
        tap(loading);
        playing(main, 0);
    }

    @Test
    public void anEmptyPageOfLittleVideosShowsTheError() {
        logIn("13800000001");
        // The same switch also empties the channel list used in the last test.
        SERVER.emptyVideoLists();
        MainActivity main = openVideoTab();
        LoadingView loading = videoTab(main).getView().findViewById(R.id.loading_view);
        settle(() -> loading.getType() == LoadingView.Type.NONET);
        assertEquals(0, pager(main).getAdapter().getItemCount());
    }

    @Test
    public void aVideoThatCannotPlaySkipsToTheNext() {
        DataSource broken = DataSource.toDataSource(SERVER.baseUrl() + "media/video/v001.mp4");
        // Robolectric's media player rejects a source that has no media info, so only that address
        // fails to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(broken) ? null : new ShadowMediaPlayer.MediaInfo(15000, 100));
        logIn("13800000001");
        MainActivity main = openVideoTab();
        // The broken page is passed over, and position 1 must be the one that plays.
        assertEquals("清晨公园里的太极拳", playing(main, 1).title.getText().toString());
    }

    /** Opens the video-news page the way the Home tab's cl_goto_news does (the Home tab is another issue's). */
    static ZYVideoNewsDialogFragment showVideoNews(MainActivity main) {
        ZYVideoNewsDialogFragment page = new ZYVideoNewsDialogFragment();
        // show commits the fragment asynchronously, so the view is waited for instead of read at
        // once.
        page.show(main.getSupportFragmentManager(), ZYVideoNewsDialogFragment.class.getSimpleName());
        settle(() -> page.getView() != null);
        return page;
    }

    /** The video-news page once its first channel's videos show. */
    public static ZYVideoNewsDialogFragment openVideoNews(MainActivity main) {
        ZYVideoNewsDialogFragment page = showVideoNews(main);
        settle(() -> feed(page) != null && feed(page).getChildCount() > 0);
        return page;
    }

    static ChannelFragment channels(ZYVideoNewsDialogFragment page) {
        // The channels live in the page's child fragment manager under this tag.
        return (ChannelFragment) page.getChildFragmentManager().findFragmentByTag("ChannelFragment");
    }

    /** The list of the channel tab in sight. */
    static RecyclerView feed(ZYVideoNewsDialogFragment page) {
        return page.getView().findViewById(R.id.rv_video);
    }

    static InnerViewHolder row(ZYVideoNewsDialogFragment page, int i) {
        return (InnerViewHolder) feed(page).findViewHolderForAdapterPosition(i);
    }

    @Test
    public void theVideoNewsPageShowsATabPerChannelPlaysInTheListAndPaysItsWatchReward() {
        logIn("13800000002");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        ZYVideoNewsDialogFragment page = openVideoNews(main);
        assertTrue(texts(page.getView()).containsAll(Arrays.asList("推荐", "搞笑", "城市夜景航拍")));

        InnerViewHolder first = row(page, 0);
        tap(first.mPlay);
        // Tapping a row's play button puts a playing player into that row and hides its still
        // image.
        settle(() -> first.mPlayerLayout.getChildCount() > 0 && ((PlayerView) first.mPlayerLayout.getChildAt(0)).isPlaying());
        assertEquals(View.GONE, first.mStillLayout.getVisibility());
        // 32 s of looper time of inline playback, after which the news watch reward request is
        // expected.
        idle(32);
        settle(() -> SERVER.requests().contains("POST /api/watch_news_video_reward/"));
        int progress = page.zcpv.getProgress();
        assertTrue(progress > 0);

        // The back button saves the news ring's progress under its own key, separate from the
        // video tab's.
        tap(page.getView().findViewById(R.id.ztv_iv_back));
        assertEquals(progress, MyApplication.instance.getSavedInt("progress_video_news"));
    }

    @Test
    public void theNewsFeedLoadsItsNextPageAtTheEnd() {
        logIn("13800000001");
        ZYVideoNewsDialogFragment page = openVideoNews(launch(new Intent(app(), MainActivity.class)));
        assertEquals(11, feed(page).getAdapter().getItemCount());
        feed(page).scrollToPosition(10);
        // 13 items are the 11 from the first page plus 2 from the next.
        settle(() -> feed(page).getAdapter().getItemCount() == 13);
        feed(page).scrollToPosition(11);
        settle(() -> row(page, 11) != null);
        assertEquals("如何挑选一颗好西瓜", row(page, 11).mTitle.getText().toString());
    }

    @Test
    public void theNewsFeedScrolledToItsEndSurvivesSwitchingChannelsAwayAndBack() {
        logIn("13800000001");
        ZYVideoNewsDialogFragment page = openVideoNews(launch(new Intent(app(), MainActivity.class)));
        // The list is captured once, so the checks after the channel switch test this same
        // RecyclerView instance.
        RecyclerView list = feed(page);
        list.scrollToPosition(10);
        settle(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        settle(() -> list.findViewHolderForAdapterPosition(12) != null);

        ChannelFragment channels = channels(page);
        tap(channels.mTabLayout.getTabAt(1).view);
        tap(channels.mTabLayout.getTabAt(0).view);
        assertEquals(0, channels.mViewPager.getCurrentItem());
        // Switching to tab 1 and back must leave the first channel's list with the holder at
        // position 12 still present.
        assertNotNull(list.findViewHolderForAdapterPosition(12));
    }

    @Test
    public void theNewsRingWithARedPacketPaysTheNodeRewardThenTheAdPaysTheExtra() {
        logIn("13800000002");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        MyApplication.instance.resetDailyRewards();
        // Daily rewards are reset and the news reward count is set to 10, so the ring shows a red
        // packet before any video has played.
        MyApplication.instance.saveProgress("normal_watch_videonews_rewards", 10);
        ZYVideoNewsDialogFragment page = openVideoNews(main);
        draw(page.zcpv);
        tap(page.zcpv);
        settle(() -> page.getChildFragmentManager().findFragmentByTag("ZYGetNodeRewardsDialogFragment") != null);
        assertEquals(10, page.nodeRewards);

        tap(page.getChildFragmentManager().findFragmentByTag("ZYGetNodeRewardsDialogFragment").getView()
                .findViewById(R.id.rl_goto_watch_video));
        settle(() -> page.getChildFragmentManager().findFragmentByTag("ZYGetExtraRewardsDialogFragment") != null);
        // Only the POST /api/ requests are kept, and they must be exactly the node reward then the
        // extra reward, in that order; no news watch reward is posted because nothing played.
        assertEquals(Arrays.asList("POST /api/node_red_reward/", "POST /api/extra_reward/"), SERVER.requests().stream()
                .filter(r -> r.startsWith("POST /api/")).collect(Collectors.toList()));
    }

    @Test
    public void noAnswerForTheChannelsShowsTheErrorAndARetryLoadsThem() {
        logIn("13800000001");
        SERVER.failNext("yl/video/channels", 500);
        ChannelFragment channels = channels(showVideoNews(launch(new Intent(app(), MainActivity.class))));
        // The failed channel request shows the no-network state, and tapping the loading view
        // retries it.
        settle(() -> channels.mLoadingView.getType() == LoadingView.Type.NONET);
        tap(channels.mLoadingView);
        settle(() -> texts(channels.getView()).contains("推荐"));
    }

    @Test
    public void anEmptyChannelListShowsTheError() {
        logIn("13800000001");
        SERVER.emptyVideoLists();
        ChannelFragment channels = channels(showVideoNews(launch(new Intent(app(), MainActivity.class))));
        settle(() -> channels.mLoadingView.getType() == LoadingView.Type.NONET);
        // The empty answer leaves the channel list empty as well as showing the no-network state.
        assertTrue(channels.mChannels.isEmpty());
    }
}
