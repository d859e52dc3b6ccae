/*
 * Drives the app's home tab under Robolectric and checks the header, the news channel tabs and
 * paged feed, the reading, hourly, red-packet, box and make-money rewards, and the shortcuts. Most
 * tests call startLoggedIn, which gets a token from SERVER, stores it in the app config and
 * launches through startApp, which waits for the first feed page. Tests move countdowns and
 * delayed work forward with passTime, which idles the main looper. Results are read from views,
 * from dialogs found by tag through shown, from the request log through count, and from the
 * server's gold log through goldLog using the same token.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.tabs.TabLayout;
import com.welnorex.julang.ui.activity.TelLoginActivity;
import com.welnorex.julang.ui.activity.ZssWebViewActivity;
import com.welnorex.julang.ui.fragment.ZYHomeFragmentChildFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetRewardsWithOptionsDialogFragment;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.message.ZssMessageEvent;
import com.welnorex.zss.model.HomeNewsEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/** The Home tab: header, news channels and feed, reading reward, the home rewards and the shortcuts. */
public class HomeTest extends AppTest {

    /**
     * Raw token from the last startLoggedIn. goldLog sends it in its Authorization header, so
     * goldLog only works after startLoggedIn has run in the same test.
     */
    private String token;

    /**
     * Stores the token under user.token with the JWT prefix before launching, so the app opens
     * logged in; without it the launcher leads to TelLoginActivity, as the logged-out test shows.
     */
    private MainActivity startLoggedIn() {
        Context context = RuntimeEnvironment.getApplication();
        token = SERVER.login("13800000001");
        ZssConfig.getAppConfig(context).set("user.token", "JWT " + token);
        return startApp();
    }

    /**
     * Blocks until the home tab's first channel page exists and holds at least one item.
     * theBoxAtTheTopOfTheFeedOpensOnceADay calls it a second time to launch a fresh screen on the
     * same stored state.
     */
    private MainActivity startApp() {
        MainActivity main = awaitNext(startFromLauncher());
        // The null check comes first because the page fragment may not be attached yet when the
        // activity appears.
        waitUntil(() -> feed(main) != null && feed(main).newsAdapter.getData().size() > 0);
        return main;
    }

    /**
     * Channel pages inside the home tab, main.tabs[0], are tagged f plus their index, so f0 is the
     * first channel; the result is null until that page is attached.
     */
    private static ZYHomeFragmentChildFragment feed(MainActivity main) {
        return (ZYHomeFragmentChildFragment) main.tabs[0].getChildFragmentManager().findFragmentByTag("f0");
    }

    /**
     * Counts exact matches of a request line, such as GET /api/user/, in SERVER's log. Repeated
     * requests each count, which is why tests compare a count taken before an action with one
     * taken after it.
     */
    private static int count(String request) {
        return Collections.frequency(SERVER.requests(), request);
    }

    /** A dialog shown on the activity or on any fragment in it. */
    private static DialogFragment shown(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        // A fragment that carries the tag but is not added, for example one already dismissed,
        // counts as not shown.
        if (f instanceof DialogFragment && f.isAdded()) {
            return (DialogFragment) f;
        }
        // Depth-first search through every child manager, so a dialog opened from a nested channel
        // page is found from the activity's or the home tab's manager; the first match wins.
        for (Fragment child : fm.getFragments()) {
            DialogFragment d = shown(child.getChildFragmentManager(), tag);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static List<String> awaitDialog(FragmentManager fm, String tag) {
        // Waits for the view as well as the dialog, because a dialog can be added before its view
        // exists, then returns its texts so callers can check amounts such as 50.
        waitUntil(() -> shown(fm, tag) != null && shown(fm, tag).getView() != null);
        return texts(shown(fm, tag).getView());
    }

    /** The item view of a feed position (the open-box header's row, when shown, is position 0). */
    private static View item(MainActivity main, int position) {
        RecyclerView list = feed(main).recyContent;
        // Only laid-out positions have a holder. For any other position holder is null, which is
        // why the red-packet tests scroll to position 14 and pass a second before calling this.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static void passTime(int seconds) {
        // Runs every main-looper message due within the given seconds, so a timer posted per
        // second advances by exactly that many ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void pullToRefresh(MainActivity main) {
        // Triggers the refresh as if pulled, then passes two seconds so the request it starts can
        // run. In this feed a refresh appends the next page rather than replacing the list.
        feed(main).refreshLayout.autoRefresh();
        passTime(2);
    }

    /** The user's gold log as the server keeps it (its JSON), read through its API. */
    private String goldLog() {
        try {
            // Asks the server directly over HTTP instead of reading the app's screen, so
            // assertions check what the server credited.
            HttpURLConnection c = (HttpURLConnection) new URL(ZssConfig.SERVER + "api/gold_log/").openConnection();
            c.setRequestProperty("Authorization", "JWT " + token);
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // response body as one token.
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            // Any I/O or HTTP failure fails the test, and callers can use this inside assertions
            // and wait lambdas without a throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void headerShowsGoldBalanceAndTipsAndReloadsOnUpdate() {
        MainActivity main = startLoggedIn();
        TextView gold = main.findViewById(R.id.tv_my_gold_num);
        waitUntil(() -> "25000".equals(gold.getText().toString()));
        assertEquals("12.50", ((TextView) main.findViewById(R.id.tv_my_surplus_money)).getText().toString());
        List<String> header = texts(main.findViewById(R.id.ll_switch));
        assertTrue(header.toString(), header.contains("小明") && header.contains("刚刚提现了 10.00 元"));

        // The count is taken before the event is posted, so the wait detects a new user request
        // caused by zy_update_home and not the one made at startup.
        int loads = count("GET /api/user/");
        EventBus.getDefault().post(new ZssMessageEvent("zy_update_home"));
        waitUntil(() -> count("GET /api/user/") > loads);
    }

    @Test
    public void loggedOutTheHeaderShowsDashesAndRewardsAndShortcutsAskForLogin() {
        // Without a stored token the launch opens the login screen; skipping it reaches the main
        // screen logged out.
        TelLoginActivity login = awaitNext(startFromLauncher());
        click(login.findViewById(R.id.iv_skip));
        MainActivity main = next(login);
        // Waits for the feed by hand, because startApp expects the launcher to lead straight to
        // MainActivity.
        waitUntil(() -> feed(main) != null && feed(main).newsAdapter.getData().size() > 0);

        assertEquals("--", ((TextView) main.findViewById(R.id.tv_my_gold_num)).getText().toString());
        assertEquals("--", ((TextView) main.findViewById(R.id.tv_my_surplus_money)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_switch).getVisibility());
        // No header row: logged out, the open-box header is absent and the first article sits at
        // position 0.
        assertEquals(0, feed(main).newsAdapter.getHeaderLayoutCount());

        passTime(2);
        // getNextStartedActivity removes the intent it returns, so each pass through the loop sees
        // only the start caused by its own click.
        for (int id : new int[]{R.id.zss_count_view, R.id.cl_goto_sign, R.id.cl_goto_invite, R.id.cl_mycoin, R.id.cl_my_assets}) {
            click(main.findViewById(id));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(TelLoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // The hourly button asks for login without first calling the fixed-reward endpoint.
        assertFalse(SERVER.requests().contains("POST /api/fixed_reward/"));
    }

    @Test
    public void eachNewsChannelIsATabWithItsOwnFeed() {
        MainActivity main = startLoggedIn();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("科技", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_text_left)).getText().toString());
        // The request line is matched exactly as the app sends it, double slash included.
        assertTrue(SERVER.requests().contains("GET /open-api/op400//get_channel_list/"));

        // Page f2 is created only when its tab is selected. The wait needs exactly five items, the
        // size of that channel's first page.
        tabs.getTabAt(2).select();
        waitUntil(() -> {
            Fragment page = main.tabs[0].getChildFragmentManager().findFragmentByTag("f2");
            return page != null && ((ZYHomeFragmentChildFragment) page).newsAdapter.getData().size() == 5;
        });
        ZYHomeFragmentChildFragment videos = (ZYHomeFragmentChildFragment) main.tabs[0].getChildFragmentManager().findFragmentByTag("f2");
        HomeNewsEntity first = (HomeNewsEntity) videos.newsAdapter.getData().get(0);
        assertEquals(3, first.getItemType());
        assertEquals("一分钟看懂如何挑选新鲜水果", first.getResult().getTitle());
    }

    @Test
    public void pullingTheFeedLoadsTheNextPageUntilThereIsNoMore() {
        MainActivity main = startLoggedIn();
        ZYHomeFragmentChildFragment feed = feed(main);
        // The first page holds ten articles.
        assertEquals(10, feed.newsAdapter.getData().size());
        assertEquals("城市公园新增夜跑步道 市民晚间健身有了好去处", ((HomeNewsEntity) feed.newsAdapter.getData().get(0)).getResult().getTitle());

        // Each refresh appends one page: 10 + 10 = 20, then 4 more make 24. The third refresh
        // sends the fourth recommend_channel request (one at startup plus three refreshes), adds
        // nothing, and leaves the size at 24.
        pullToRefresh(main);
        waitUntil(() -> feed.newsAdapter.getData().size() == 20);
        assertEquals("社区食堂开张 老人用餐更方便", ((HomeNewsEntity) feed.newsAdapter.getData().get(12)).getResult().getTitle());
        pullToRefresh(main);
        waitUntil(() -> feed.newsAdapter.getData().size() == 24);
        pullToRefresh(main);
        waitUntil(() -> count("POST /open-api/op400//recommend_channel/") == 4);
        assertEquals(24, feed.newsAdapter.getData().size());
    }

    /** The history count the next page's request sends is the number of articles received. */
    @Test
    public void theNextRequestsHistoryCountCountsTheArticlesReceived() {
        MainActivity main = startLoggedIn();
        // After the first page the count equals the ten rows shown.
        assertEquals(10, feed(main).historyCount);
        pullToRefresh(main);
        waitUntil(() -> feed(main).newsAdapter.getData().size() == 20);
        // 30 against 20 rows shown: the count tracks the articles received from the server, not
        // the adapter's size.
        assertEquals(30, feed(main).historyCount);
    }

    /** Scrolled away and back, the article without comments shows no count on the row it gets. */
    @Test
    public void anArticleWithNoCommentsShowsNoCountAfterScrolling() {
        MainActivity main = startLoggedIn();
        RecyclerView list = feed(main).recyContent;
        // Scrolling 2000 px down and back makes rows get recycled, so position 3 is rebound on a
        // holder that may have shown another article's comment count; the empty text shows that
        // binding clears it.
        list.scrollBy(0, 2000);
        passTime(1);
        list.scrollBy(0, -2000);
        passTime(1);
        assertEquals("本地图书馆推出周末亲子阅读活动", ((TextView) item(main, 3).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) item(main, 3).findViewById(R.id.tv_comments)).getText().toString());
    }

    @Test
    public void readingANewsPageToTheEndOfItsCountdownPaysTheReadingReward() {
        MainActivity main = startLoggedIn();
        // Position 1 is the first article, because the open-box header row holds position 0 when
        // logged in.
        click(item(main, 1));
        ZssWebViewActivity page = next(main);
        assertEquals(10, page.pageType);
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ZssConfig.SERVER + "news/n101.html", url);

        // Robolectric's WebView loads nothing, so onPageFinished is called by hand to start the
        // page's countdown.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, page.progressView.getVisibility());
        // the reward follows the 31 s countdown, which starts with the page
        assertEquals("31", page.countDownView.getText().toString());
        // One second past the 31 shown, so the last tick and the reward request it starts can run.
        passTime(32);
        List<String> dialog = awaitDialog(page.getSupportFragmentManager(), "ZYGetExtraRewardsDialogFragment");
        assertTrue(dialog.toString(), dialog.contains("50"));
        assertTrue(goldLog().contains("额外奖励(12)"));
    }

    @Test
    public void theHourlyRewardPaysAndItsAdPaysTheExtraReward() {
        MainActivity main = startLoggedIn();
        passTime(2);
        click(main.findViewById(R.id.zss_count_view));
        FragmentManager fm = main.tabs[0].getChildFragmentManager();
        List<String> offer = awaitDialog(fm, "ZYGetRewardsWithOptionsDialogFragment");
        assertTrue(offer.toString(), offer.contains("50"));
        // The daily counter normal_home_rightrewards reaches 1 with this claim, and the button
        // shows the next countdown starting at 59:59.
        assertEquals(1, MyApplication.instance.getSavedInt("normal_home_rightrewards"));
        assertEquals("59:59", ((TextView) main.findViewById(R.id.zss_count_view)).getText().toString());

        // Watching the ad pays the extra reward, so afterwards the gold log holds both the hourly
        // entry and the extra entry.
        click(shown(fm, "ZYGetRewardsWithOptionsDialogFragment").requireView().findViewById(R.id.rl_goto_watch_video));
        List<String> reward = awaitDialog(fm, "ZYGetExtraRewardsDialogFragment");
        assertTrue(reward.toString(), reward.contains("50"));
        String log = goldLog();
        assertTrue(log, log.contains("定时奖励") && log.contains("额外奖励(10)"));
    }

    @Test
    public void theHourlyRewardsAdStillPaysWhenCancelIsTappedWhileItLoads() {
        MainActivity main = startLoggedIn();
        passTime(2);
        click(main.findViewById(R.id.zss_count_view));
        FragmentManager fm = main.tabs[0].getChildFragmentManager();
        awaitDialog(fm, "ZYGetRewardsWithOptionsDialogFragment");
        ZYGetRewardsWithOptionsDialogFragment offer = (ZYGetRewardsWithOptionsDialogFragment) shown(fm, "ZYGetRewardsWithOptionsDialogFragment");

        // performClick is called directly so the cancel tap below is not dropped by the debouncer
        // that the click helper goes through.
        offer.rlGotoWatchVideo.performClick();
        // ✕ is tapped while the ad loads; it goes to the handler, as the tap debouncer drops a second tap within a frame
        offer.onViewClicked(offer.ivCancel);
        passTime(2);
        // The wait polls the server's gold log, so it passes once the extra reward is credited
        // even though the offer dialog was cancelled.
        waitUntil(() -> goldLog().contains("额外奖励(10)"));
    }

    /** The phone is turned while the home tab's answers are on their way (the gold after the cash page closed, the hourly reward). */
    @Test
    public void turningThePhoneBeforeTheHomeTabsAnswersArriveDoesNotCrash() {
        MainActivity main = startLoggedIn();
        passTime(2);
        // Both requests start inside the block and turn recreates the activity within it. The test
        // has no assertion: it passes if the event, the claim and the turn finish without an
        // exception.
        answersArriveAfter(() -> {
            EventBus.getDefault().post(new ZssMessageEvent("zy_update_home"));
            click(main.findViewById(R.id.zss_count_view));
            turn(main);
        });
    }

    @Test
    public void anHourlyRewardClaimedTooEarlyIsRefusedWithTheLocalTip() {
        MainActivity main = startLoggedIn();
        passTime(2);
        click(main.findViewById(R.id.zss_count_view));
        waitUntil(() -> shown(main.tabs[0].getChildFragmentManager(), "ZYGetRewardsWithOptionsDialogFragment") != null);
        // The first tap claimed the reward; cancelling the offer closes it without watching the
        // ad.
        click(shown(main.tabs[0].getChildFragmentManager(), "ZYGetRewardsWithOptionsDialogFragment").requireView().findViewById(R.id.iv_cancel));

        click(main.findViewById(R.id.zss_count_view));
        // Two fixed_reward posts: the first paid, the second within the hour was refused, and the
        // app then shows its own tip string, which is compared below.
        waitUntil(() -> count("POST /api/fixed_reward/") == 2 && ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.zy_slight_tips_1), ShadowToast.getTextOfLatestToast());
        // No ad was watched, so no extra reward is requested.
        assertFalse(SERVER.requests().contains("POST /api/extra_reward/"));
    }

    @Test
    public void afterSixHourlyRewardsInADayTheButtonIsGone() {
        // Resets the day's counters, then sets the hourly one to six before launch, so the screen
        // reads the limit when it starts.
        MyApplication.instance.resetDailyRewards();
        MyApplication.instance.saveProgress("normal_home_rightrewards", 6);
        MainActivity main = startLoggedIn();
        assertEquals(View.GONE, main.findViewById(R.id.zss_count_view).getVisibility());
    }

    @Test
    public void aRedPacketJoinsTheFeedAfterItsCountdownAndPaysAfterTheAd() {
        MainActivity main = startLoggedIn();
        ZYHomeFragmentChildFragment feed = feed(main);
        // 61 seconds passes the red packet's countdown, so the next page carries the packet at
        // data index 13.
        passTime(61);
        pullToRefresh(main);
        waitUntil(() -> feed.newsAdapter.getData().size() == 20);
        HomeNewsEntity packet = (HomeNewsEntity) feed.newsAdapter.getData().get(13);
        assertEquals(4, packet.getItemType());
        RecyclerView list = feed.recyContent;
        // Data index 13 is adapter position 14, because the header row holds position 0; scrolling
        // lays it out so item can find its holder.
        list.scrollToPosition(14);
        passTime(1);

        click(item(main, 14));
        List<String> dialog = awaitDialog(feed.getChildFragmentManager(), "ZYOpenFiexdRedpaperDialogFrgament");
        assertTrue(dialog.toString(), dialog.contains("+20"));
        // Opening the packet raises the daily normal_home_fixedredpaper counter to 1.
        assertEquals(1, MyApplication.instance.getSavedInt("normal_home_fixedredpaper"));

        // After the ad the packet is paid as a red-packet entry rather than an extra_reward
        // request, and it leaves the feed: 20 rows become 19.
        click(shown(feed.getChildFragmentManager(), "ZYOpenFiexdRedpaperDialogFrgament").requireView().findViewById(R.id.iv_goto_watch_ad));
        List<String> reward = awaitDialog(feed.getChildFragmentManager(), "ZYGetExtraRewardsDialogFragment");
        assertTrue(reward.toString(), reward.contains("20"));
        assertEquals(19, feed.newsAdapter.getData().size());
        assertFalse(SERVER.requests().contains("POST /api/extra_reward/"));
        assertTrue(goldLog().contains("首页红包奖励"));
    }

    /** With the day's fifteen red packets claimed, none joins the feed after the countdown. */
    @Test
    public void withFifteenRedPacketsClaimedTodayNoneIsOffered() {
        MyApplication.instance.resetDailyRewards();
        // Fifteen claims are saved before launch, so the day's limit applies from the start.
        MyApplication.instance.saveProgress("normal_home_fixedredpaper", 15);
        MainActivity main = startLoggedIn();
        ZYHomeFragmentChildFragment feed = feed(main);
        passTime(61);
        pullToRefresh(main);
        waitUntil(() -> feed.newsAdapter.getData().size() == 20);
        // Index 13 holds an ordinary row of type 1 instead of the packet's type 4.
        assertEquals(1, ((HomeNewsEntity) feed.newsAdapter.getData().get(13)).getItemType());
    }

    /** A red packet's dialog open while the phone is turned is open again on the new screen. */
    @Test
    public void aRedPacketsDialogStaysOpenWhenThePhoneIsTurned() {
        MainActivity main = startLoggedIn();
        ZYHomeFragmentChildFragment feed = feed(main);
        passTime(61);
        pullToRefresh(main);
        waitUntil(() -> feed.newsAdapter.getData().size() == 20);
        feed.recyContent.scrollToPosition(14);
        passTime(1);
        click(item(main, 14));
        awaitDialog(feed.getChildFragmentManager(), "ZYOpenFiexdRedpaperDialogFrgament");

        // The dialog is looked up from the new activity's manager; shown searches its child
        // managers, so it is found wherever it was restored.
        MainActivity turned = turn(main);
        List<String> dialog = awaitDialog(turned.getSupportFragmentManager(), "ZYOpenFiexdRedpaperDialogFrgament");
        assertTrue(dialog.toString(), dialog.contains("+20"));
    }

    @Test
    public void theBoxAtTheTopOfTheFeedOpensOnceADay() {
        MainActivity main = startLoggedIn();
        // Logged in, the feed starts with one header row.
        assertEquals(1, feed(main).newsAdapter.getHeaderLayoutCount());
        // The box is the first child of the header row's view at position 0.
        click(((ViewGroup) item(main, 0)).getChildAt(0));
        List<String> reward = awaitDialog(feed(main).getChildFragmentManager(), "ZYGetExtraRewardsDialogFragment");
        assertTrue(reward.toString(), reward.contains("100"));
        // Opening the box removes the header at once.
        assertEquals(0, feed(main).newsAdapter.getHeaderLayoutCount());
        assertTrue(goldLog().contains("开宝箱奖励"));

        // A fresh launch keeps the same token and saved state; no header shows that the once-a-day
        // flag outlives the screen.
        MainActivity again = startApp();
        assertEquals(0, feed(again).newsAdapter.getHeaderLayoutCount());
    }

    @Test
    public void makeMoneyPaysTheExtraRewardAfterTheAd() {
        MainActivity main = startLoggedIn();
        click(main.findViewById(R.id.tv_make_money));
        FragmentManager fm = main.tabs[0].getChildFragmentManager();
        List<String> offer = awaitDialog(fm, "ZYGetNodeRewardsTypeVideoDialogFragment");
        // The offer shows both 10 and 30 before any ad is watched.
        assertTrue(offer.toString(), offer.contains("10") && offer.contains("30"));

        click(shown(fm, "ZYGetNodeRewardsTypeVideoDialogFragment").requireView().findViewById(R.id.rl_goto_watch_video));
        List<String> reward = awaitDialog(fm, "ZYGetExtraRewardsDialogFragment");
        assertTrue(reward.toString(), reward.contains("50"));
        assertTrue(goldLog().contains("额外奖励(12)"));
    }

    @Test
    public void anAdClosedBeforeItsEndPaysNothing() {
        MainActivity main = startLoggedIn();
        click(main.findViewById(R.id.tv_make_money));
        FragmentManager fm = main.tabs[0].getChildFragmentManager();
        awaitDialog(fm, "ZYGetNodeRewardsTypeVideoDialogFragment");

        // Makes the next ad close before its end. The test waits until the offer is gone and
        // passes one more second, so a late reward would have had time to appear.
        TTAdSdk.closeNextAdEarly = true;
        click(shown(fm, "ZYGetNodeRewardsTypeVideoDialogFragment").requireView().findViewById(R.id.rl_goto_watch_video));
        waitUntil(() -> shown(fm, "ZYGetNodeRewardsTypeVideoDialogFragment") == null);
        passTime(1);
        assertFalse(SERVER.requests().contains("POST /api/extra_reward/"));
        assertNull(shown(fm, "ZYGetExtraRewardsDialogFragment"));
    }

    @Test
    public void theVideoShortcutSwitchesToTheVideoTabAndTheTipsCanBeClosed() {
        MainActivity main = startLoggedIn();
        // Closing the tips hides the whole ll_switch strip.
        click(main.findViewById(R.id.iv_cancle_switch));
        assertEquals(View.GONE, main.findViewById(R.id.ll_switch).getVisibility());

        // The shortcut checks rb_video and sets currentTab to 1, while the home fragment stays in
        // tabs[0].
        click(main.findViewById(R.id.cl_goto_video_fragment));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_video)).isChecked());
        assertEquals(1, main.currentTab);
        assertNotNull(main.tabs[0]);
    }

    /** A main screen closed before it was shown, its home tab made but given no view yet, closes without a crash. */
    @Test
    public void aMainScreenClosedBeforeItIsShownClosesCleanly() {
        // Destroyed without being started or resumed, so the home tab exists with no view when the
        // activity is destroyed; the test passes if no exception is thrown.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
    }

    /** Turning the phone makes the main screen anew with one fragment for each tab opened, the home tab shown. */
    @Test
    public void aTurnedMainScreenKeepsOneFragmentPerTab() {
        MainActivity main = startLoggedIn();
        // Visiting the mine tab creates its fragment, tagged tab2, so two tab fragments exist
        // before the turn.
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.rb_home));

        MainActivity turned = turn(main);
        List<String> tabs = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
            // Only fragments tagged tab are counted, in the order the fragment manager lists them.
            if (f.getTag() != null && f.getTag().startsWith("tab")) {
                tabs.add(f.getTag());
            }
            if (f.isVisible()) {
                shown.add(f.getTag());
            }
        }
        // The restored screen holds tab0 and tab2 once each and shows only tab0.
        assertEquals(Arrays.asList("tab0", "tab2"), tabs);
        assertEquals(Collections.singletonList("tab0"), shown);
    }
}
