/*
 * Tests the news SDK's feed path: the server's feed answer is read over HTTP, parsed item by item
 * with ItemParser and shown through MultipleItemQuickAdapter in a RecyclerView of a plain host
 * activity. Tests then use the cards as a reader would: taps open detail pages, the not-interested
 * panel removes cards and reports reasons, and ad cards send monitor events, play video, queue a
 * DownloadManager download and submit a form. Reports are checked in the server's newsSdkEvents
 * log. startSdk resets the ad database session and starts the SDK before each test, and showFeed
 * must run before card, positionOf or the adapter field are used. Other tests cover the ad record
 * database on its own and the SDK's startup login.
 */
package com.wellatro.newssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.card.AdvertisementCard;
import app.ad.db.AdDaoManager;
import app.ad.db.AdDbOperations;
import app.ad.sdk.video.player.PlayerCore;
import app.feed.article.NewsArticle;
import app.feed.gallery.GalleryItem;
import app.feed.item.ItemParser;
import app.feed.item.NewsItem;
import app.feed.video.VideoItem;
import app.news.sdk.account.AccountPrefs;
import app.utils.SdkUtils;

import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.core.detail.article.gallery.YdGalleryActivity;
import com.wellatro.newssdk.core.detail.article.news.YdNewsActivity;
import com.wellatro.newssdk.core.detail.article.video.YdVideoActivity;
import com.wellatro.newssdk.libraries.bra.entity.MultiItemEntity;
import com.wellatro.newssdk.libraries.ydvd.YdVideoPlayerManager;
import com.wellatro.newssdk.widget.cardview.NoMoreViewHolder;
import com.wellatro.newssdk.widget.cardview.PictureGalleryCardViewHolder;
import com.wellatro.newssdk.widget.cardview.WemediaJokeViewHolder;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard03;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard04;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard07;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard11;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard15;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard207;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard40;
import com.wellatro.newssdk.widget.cardview.adcard.AdCard41;
import com.wellatro.newssdk.widget.cardview.adcard.adview.AdCardView07;
import com.wellatro.newssdk.widget.cardview.newscard.BigImageCardViewHolder;
import com.wellatro.newssdk.widget.cardview.newscard.MultiImageCardViewHolder;
import com.wellatro.newssdk.widget.cardview.newscard.SmallImageCardViewHolder;
import com.wellatro.newssdk.widget.cardview.videocard.VideoLiveForFlowCardViewHolder;
import com.welnorex.julang.AppTest;
import com.welnorex.zss.config.ZssConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The news SDK's card list in a host app's screen: a feed answer of the server replacement parsed
 * into the SDK's adapter in the host's RecyclerView, then used as a reader would.
 */
public class NewsCardListTest extends AppTest {

    /**
     * The first page of the "best" channel, up to 20 items from offset 0.
     */
    private static final String FEED = NewsFeedsSDK.SERVER + "newssdk/feed?channel=best&offset=0&count=20";

    private AppCompatActivity host;
    private RecyclerView list;
    private MultipleItemQuickAdapter adapter;

    @Before
    public void startSdk() {
        // Dropping the static DAO session makes the ad database open again against this test's
        // application.
        AdDaoManager.daoSession = null;
        // Runs before every test; the startup tests at the end wait on the login that this init
        // begins.
        NewsFeedsSDK.init(RuntimeEnvironment.getApplication(), ZssConfig.WellaTroAPP_ID);
    }

    /** The feed answer's items, parsed one by one as the SDK's parser does (unknown kinds dropped). */
    private static List<MultiItemEntity> feed() throws Exception {
        // Reads the feed straight from the server with a plain URL stream, not through the SDK's
        // client.
        InputStream in = new URL(FEED).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies the whole body in 4096-byte chunks until read reports the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // The items are in the "result" array of the body, decoded as UTF-8.
        JSONArray result = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("result");
        List<MultiItemEntity> items = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            NewsItem item = ItemParser.parseItem(result.getJSONObject(i));
            // parseItem returns null for kinds it does not know, such as the joke in this answer,
            // so items can be shorter than result.
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** A host screen: a plain activity whose RecyclerView shows the feed through the SDK's adapter. */
    private void showFeed() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // The adapter gets the parsed list, so adapter positions below follow the order of feed().
        adapter = new MultipleItemQuickAdapter(feed());
        list.setAdapter(adapter);
        // Idles the main looper so the first rows are bound before a test looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card at this position, scrolled into view. */
    @SuppressWarnings("unchecked")
    private <T extends RecyclerView.ViewHolder> T card(int position) {
        // A row only has a holder while it is laid out; scrolling to it and idling binds it,
        // otherwise the lookup returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked, so a wrong expected type only fails where the caller uses the
        // holder.
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns the first data index whose AdvertisementCard has this adId, and fails the test when
     * no such ad is in the list.
     */
    private int positionOf(long adId) {
        for (int i = 0; i < adapter.mData.size(); i++) {
            MultiItemEntity item = adapter.mData.get(i);
            if (item instanceof AdvertisementCard && ((AdvertisementCard) item).adId == adId) {
                return i;
            }
        }
        throw new AssertionError("no ad " + adId);
    }

    private static View find(RecyclerView.ViewHolder card, int id) {
        return card.itemView.findViewById(id);
    }

    private static PopupWindow popup() {
        // The latest popup shown in the app, which here is the not-interested panel.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theFeedAnswerParsesIntoNewsVideoGalleryAndAdItems() throws Exception {
        List<MultiItemEntity> items = feed();
        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = items.get(i).getItemType();
        }
        // the joke of the answer is no kind the list knows: it is dropped
        assertTrue(Arrays.equals(new int[]{1, 1027, 2, 21, 3, 49, 1028, 1031, 1035, 1039, 1064, 1065, 1231, 50}, types));
        assertTrue(items.get(0) instanceof NewsArticle);
        VideoItem video = (VideoItem) items.get(3);
        // 125 seconds, which the video card later shows as 02:05.
        assertEquals(125, video.duration);
        assertEquals(NewsFeedsSDK.SERVER + "newssdk/video/v1.mp4", video.videoUrl);
        assertEquals(8, ((GalleryItem) items.get(5)).itemCount);
        AdvertisementCard ad = (AdvertisementCard) items.get(1);
        assertEquals("9003_t9003", ad.itemId);
        // the tracking macro __OS__ is filled in
        assertEquals(NewsFeedsSDK.SERVER + "newssdk/ad/monitor?aid=9003&type=click&os=0", ad.clickMonitorUrls[0]);
    }

    @Test
    public void anItemWithoutIdGetsOneFromItsKindTitleAndUrl() throws Exception {
        NewsItem item = ItemParser.parseItem(new JSONObject("{\"ctype\":\"news\",\"title\":\"t\",\"url\":\"u\"}"));
        // With no id, itemId is the hash code of ctype, title and url joined, here "news" + "t" +
        // "u" = "newstu".
        assertEquals(String.valueOf("newstu".hashCode()), item.itemId);
        // The joke kind is unknown to the parser, so it gives null.
        assertNull(ItemParser.parseItem(new JSONObject("{\"ctype\":\"joke\",\"title\":\"t\"}")));
    }

    @Test
    public void eachItemShowsInItsCardWithItsImagesAndTheFooterEndsTheList() throws Exception {
        showFeed();
        // The expected holder class for each of the 14 rows, in feed order.
        Class<?>[] cards = {SmallImageCardViewHolder.class, AdCard03.class, BigImageCardViewHolder.class,
                VideoLiveForFlowCardViewHolder.class, MultiImageCardViewHolder.class, PictureGalleryCardViewHolder.class,
                AdCard04.class, AdCard07.class, AdCard11.class, AdCard15.class, AdCard40.class, AdCard41.class,
                AdCard207.class, PictureGalleryCardViewHolder.class};
        for (int i = 0; i < cards.length; i++) {
            // The message names the position whose card has the wrong class.
            assertEquals("position " + i, cards[i], card(i).getClass());
        }
        RecyclerView.ViewHolder news = card(0);
        assertTrue(texts(news.itemView).contains("城市夜跑成新风尚"));
        assertTrue(texts(news.itemView).contains("12评"));
        ImageView image = (ImageView) find(news, R.id.news_image);
        // The image is loaded asynchronously from the server's img path.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(SERVER.requests().contains("GET /newssdk/img/n1.png"));
        // The video card shows its play count and its 125-second duration as 02:05.
        assertTrue(texts(card(3).itemView).contains("1.2W | 02:05"));
        assertTrue(texts(card(5).itemView).contains("8图"));
        // An ad card shows its title, the ad label and its advertiser name.
        assertTrue(texts(card(1).itemView).containsAll(Arrays.asList("夏季新品限时五折", "广告", "优选商城")));
        assertTrue(texts(card(11).itemView).contains("下载游戏"));

        // The parser drops jokes, so a joke item is built by hand to reach the adapter's joke
        // card.
        NewsArticle joke = new NewsArticle();
        joke.layoutType = MultipleItemQuickAdapter.TYPE_JOKE;
        joke.summary = "今天的我比昨天更懒。";
        joke.source = "段子手";
        joke.date = "2024-06-01 12:00:00";
        List<String> asked = new ArrayList<>();
        // The listener appends the joke and the NO_MORE row, then calls loadMoreEnd so no further
        // load is asked for.
        adapter.setOnLoadMoreListener(() -> {
            asked.add("more");
            adapter.addData(Arrays.asList(joke, MultipleItemQuickAdapter.NO_MORE));
            adapter.loadMoreEnd();
        });
        // Position 14 is one past the 14 feed items; scrolling there brings in the load-more
        // footer, which calls the listener.
        card(14);
        waitUntil(() -> !asked.isEmpty());
        assertTrue(texts(card(14).itemView).contains("今天的我比昨天更懒。"));
        assertTrue(card(14) instanceof WemediaJokeViewHolder);
        // The NO_MORE row sits at 15, and the footer after loadMoreEnd, showing its end text, sits
        // at 16.
        assertTrue(card(15) instanceof NoMoreViewHolder);
        assertEquals(Arrays.asList("没有更多了"), texts(card(16).itemView));
        // Only one load is asked for, even though card(14) was looked up several times.
        assertEquals(1, asked.size());
    }

    /** With the footer on, the rows told to the list add up to the adapter's count: the first items bring the footer, the last one takes it away. */
    @Test
    public void theFooterComesWithTheFirstItemsAndGoesWithTheLast() throws Exception {
        // An empty adapter with a load-more listener, so the footer is switched on.
        adapter = new MultipleItemQuickAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(() -> {
        });
        // rows starts at the initial count and follows every insert and remove notice; it is a
        // one-element array so the observer can change it.
        int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        });
        // The first item also brings the footer: for example the count goes from 0 to 2, so the
        // insert notice must cover both rows.
        adapter.addData(feed().subList(0, 1));
        assertEquals(adapter.getItemCount(), rows[0]);
        // Removing the last item must also report the footer's removal, so that rows drops back to
        // the adapter's count.
        adapter.remove(0);
        assertEquals(adapter.getItemCount(), rows[0]);
    }

    @Test
    public void aTapOpensTheItemsPage() throws Exception {
        showFeed();
        // The tap goes to the card's root layout by id rather than to itemView.
        click(find(card(0), R.id.channel_news_normal_item));
        YdNewsActivity news = next(host);
        assertEquals("城市夜跑成新风尚", ((TextView) news.findViewById(R.id.ydsdk_detail_title)).getText().toString());
        // The news page loads the article's page URL in its WebView.
        assertEquals(NewsFeedsSDK.SERVER + "newssdk/page/n1",
                shadowOf(news.<android.webkit.WebView>findViewById(R.id.ydsdk_detail_page)).getLastLoadedUrl());
        click(find(card(3), R.id.channel_video_live_item));
        assertTrue(next(host) instanceof YdVideoActivity);
        click(find(card(5), R.id.channel_news_normal_item));
        assertTrue(next(host) instanceof YdGalleryActivity);
    }

    @Test
    public void notInterestedTakesTheNewsCardOutAndReportsTheReason() throws Exception {
        showFeed();
        // The toggle opens the not-interested panel as a popup.
        click(find(card(0), R.id.btnToggle));
        View panel = popup().getContentView();
        assertEquals("内容太水", ((TextView) panel.findViewById(R.id.reason1)).getText().toString());
        click(panel.findViewById(R.id.reason1));
        click(panel.findViewById(R.id.btnOK));
        // 14 rows become 13, and the ad that was second moves up to position 0.
        assertEquals(13, adapter.getItemCount());
        assertTrue(card(0) instanceof AdCard03);
        // The report carries the card's title and the chosen reasons as a JSON array.
        waitUntil(() -> SERVER.newsSdkEvents().contains("dislike 城市夜跑成新风尚 [\"内容太水\"]"));
        // the server leaves the card out of the next answer
        assertEquals(1027, feed().get(0).getItemType());
    }

    @Test
    public void notInterestedTakesTheAdCardOutAtItsPosition() throws Exception {
        showFeed();
        click(find(card(1), R.id.btnToggle));
        View panel = popup().getContentView();
        click(panel.findViewById(R.id.reason2));
        click(panel.findViewById(R.id.btnOK));
        // OK closes the panel.
        assertFalse(popup().isShowing());
        assertEquals(13, adapter.getItemCount());
        assertTrue(card(0) instanceof SmallImageCardViewHolder);
        assertTrue(card(1) instanceof BigImageCardViewHolder);
        // The feedback carries the ad id, the chosen reason and the two further values the server
        // logs.
        waitUntil(() -> SERVER.newsSdkEvents().contains("ad_feedback 9003 [\"广告太多\"] [1, null]"));
    }

    @Test
    public void anAdTapIsTrackedAndOpensTheLandingPage() throws Exception {
        showFeed();
        AdCard03 ad = card(1);
        click(ad.adView);
        // The click monitor is sent for the tapped ad before its landing page is checked.
        waitUntil(() -> SERVER.newsSdkEvents().contains("monitor click 9003"));
        // The landing page opens in YdNewsActivity and loads the ad's landing URL.
        YdNewsActivity landing = next(host);
        assertEquals(NewsFeedsSDK.SERVER + "newssdk/ad/landing/9003",
                shadowOf(landing.<android.webkit.WebView>findViewById(R.id.ydsdk_detail_page)).getLastLoadedUrl());
    }

    @Test
    public void theInlineAdVideoPlaysAndIsReported() throws Exception {
        String video = NewsFeedsSDK.SERVER + "newssdk/video/ad9007.mp4";
        // Registers the video URL with ShadowMediaPlayer as 30000 ms long; without this the shadow
        // player has no media for the URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(30000, 0));
        showFeed();
        // The ad is found by its id, so a change in feed order does not change which card is
        // tested.
        RecyclerView.ViewHolder ad = card(positionOf(9007));
        AdCardView07 view = (AdCardView07) ((AdCard07) ad).adView;
        click(find(ad, R.id.video_play_button));
        // Playback begins asynchronously after the tap.
        waitUntil(() -> view.videoPlayer.playerCore.state == PlayerCore.STATE_PLAYING);
        assertEquals(video, view.videoPlayer.playerCore.getUrl());
        // the playing ad's player is the SDK's current one, unless another player overrides it
        assertSame(view.videoPlayer.playerCore, YdVideoPlayerManager.getPlayer());
        // Set override takes precedence over the playing ad's player; it is set back to null so
        // later code sees the default rule again.
        YdVideoPlayerManager.overridePlayer = new PlayerCore();
        assertSame(YdVideoPlayerManager.overridePlayer, YdVideoPlayerManager.getPlayer());
        YdVideoPlayerManager.overridePlayer = null;
        // Playback is reported both as a monitor ping and as an ad event.
        waitUntil(() -> SERVER.newsSdkEvents().containsAll(Arrays.asList("monitor play 9007", "ad_event video_start 9007")));
    }

    @Test
    public void anAppAdDownloadsItsAppAndKeepsTheRecord() throws Exception {
        showFeed();
        RecyclerView.ViewHolder ad = card(positionOf(9041));
        TextView button = (TextView) find(ad, R.id.downloadBtn);
        click(button);
        DownloadManager manager = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        // The tap queues exactly one request in DownloadManager.
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The button shows 0% progress right after the tap.
        assertEquals("下载中 0%", button.getText().toString());
        waitUntil(() -> SERVER.newsSdkEvents().contains("monitor click 9041"));

        // the record is found again: a new list of the same feed shows the download going on
        AdvertisementCard card = (AdvertisementCard) adapter.mData.get(positionOf(9041));
        // The card's download id is found in the ad database, and the queued request's URI is the
        // APK URL.
        long id = AdDbOperations.queryDownloadId(card);
        assertEquals(NewsFeedsSDK.SERVER + "newssdk/apk/com.example.minigame.apk",
                shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        // File paths are stored under the package name.
        assertTrue(AdDbOperations.queryFilePaths("com.example.minigame").get(0).endsWith("com.example.minigame.apk"));
        // A second showFeed builds a new activity, list and adapter from a fresh answer, so the
        // button state below can only come from the stored record.
        showFeed();
        assertEquals("下载中 0%", ((TextView) find(card(positionOf(9041)), R.id.downloadBtn)).getText().toString());
    }

    @Test
    public void clearingTheAdRecordsFromATimeKeepsTheOlderOnes() {
        // Three "show" records with times 1000, 2000 and 3000.
        for (long time : new long[] {1000, 2000, 3000}) {
            AdvertisementCard card = new AdvertisementCard();
            card.adId = time;
            card.time = time;
            AdDbOperations.updateCard(card, "show", 0, false);
        }
        // Clearing from 2000 removes 2000 and 3000 and leaves only 1000.
        AdDbOperations.clearCards(2000);
        List<?> left = AdDaoManager.getCardDao().createQueryBuilder().list();
        assertEquals(1, left.size());
        assertEquals(1000, ((AdvertisementCard) left.get(0)).time);
    }

    @Test
    public void theSignUpFormRefusesABadPhoneAndSendsAGoodOne() throws Exception {
        showFeed();
        RecyclerView.ViewHolder ad = card(positionOf(9015));
        EditText name = (EditText) find(ad, R.id.inputName);
        EditText phone = (EditText) find(ad, R.id.inputPhone);
        name.setText("张三");
        phone.setText("12345");
        click(find(ad, R.id.signUp));
        // After a bad phone both fields are marked selected, not only the phone field.
        assertTrue(phone.isSelected());
        assertTrue(name.isSelected());
        // The click monitor is sent even when the form is refused, but no form event is.
        waitUntil(() -> SERVER.newsSdkEvents().contains("monitor click 9015"));
        assertFalse(SERVER.newsSdkEvents().toString().contains("form "));

        // An 11-digit number, which the form accepts.
        phone.setText("13800000003");
        click(find(ad, R.id.signUp));
        waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // The form event carries the ad id, the name and the phone.
        assertTrue(SERVER.newsSdkEvents().containsAll(Arrays.asList("form 9015 张三 13800000003", "ad_event form_submit 9015")));
    }

    @Test
    public void theSdkStartGetsThisDevicesUserFromTheServer() {
        // The init in startSdk began the login; this waits for it to finish.
        waitUntil(() -> AccountPrefs.isLoggedIn(AccountPrefs.appContext));
        assertEquals(ZssConfig.WellaTroAPP_ID, NewsFeedsSDK.getInstance().getAppId());
        // The session cookie and user id come from the server's answer.
        assertTrue(SdkUtils.getCookie().startsWith("JSESSIONID=ydsdk"));
        assertEquals("10001", SdkUtils.getUserId());
    }

    @Test
    public void theSdkRefusesAnEmptyAppIdAndAnUnknownOneGetsNoUser() {
        waitUntil(() -> AccountPrefs.isLoggedIn(AccountPrefs.appContext));
        try {
            NewsFeedsSDK.init(RuntimeEnvironment.getApplication(), "");
            // AssertionError is not a RuntimeException, so this line fails the test if init
            // returns instead of being caught below.
            throw new AssertionError("started without an app id");
        } catch (RuntimeException e) {
            assertEquals("SDK appid can not be null or empty", e.getMessage());
        }
        // Clears the stored account so the next init asks the server again instead of using the
        // saved login.
        RuntimeEnvironment.getApplication().getSharedPreferences("global_account", Context.MODE_PRIVATE).edit().clear().commit();
        NewsFeedsSDK.init(RuntimeEnvironment.getApplication(), "no_such_app");
        // Two requests: one from the init in startSdk and one from this init with the unknown id.
        waitUntil(() -> SERVER.requests().stream().filter(r -> r.equals("GET /newssdk/third_info")).count() == 2);
        // The unknown app id leaves the SDK logged out.
        assertFalse(AccountPrefs.isLoggedIn(AccountPrefs.appContext));
    }
}
