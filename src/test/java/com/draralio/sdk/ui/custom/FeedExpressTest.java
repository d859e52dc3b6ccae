/*
 * Tests that FeedExpress fills a host's empty FrameLayout with a channel's first video and reports
 * to a CustomListener, run under Robolectric against the server set up by AppTest. Each callback
 * appends one entry to heard, and the tests wait on the size of that list rather than on timing.
 * After the callbacks they check the card's texts, its 16:9 height, the requests the server saw
 * and the page a click opens. Setup waits until Urls.COMMON_URL is filled, so show is only called
 * once the SDK has its domains.
 */
package com.draralio.sdk.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.video.VideoActivity;
import com.welnorex.julang.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video SDK's embedded card in a host app's screen, as the README's example places it. */
public class FeedExpressTest extends AppTest {

    /**
     * Callback names in arrival order; each callback adds exactly one entry, so a test can wait
     * for a given count and then compare the whole list.
     */
    private final List<String> heard = new ArrayList<>();
    private final CustomListener listener = new CustomListener() {
        @Override
        public void onError(int hash, Throwable e) {
            heard.add("onError");
        }

        @Override
        public void onSuccess(int hash, List<MediaInfo> list) {
            heard.add("onSuccess " + list.size());
        }

        @Override
        public void noData(int hash) {
            heard.add("noData");
        }

        @Override
        public void onShow(ViewGroup root, MediaInfo mediaInfo) {
            heard.add("onShow " + mediaInfo.getTitle());
        }

        @Override
        public void onClick(ViewGroup root, MediaInfo mediaInfo) {
            heard.add("onClick " + mediaInfo.getVideo_id());
        }
    };
    private AppCompatActivity host;
    private FrameLayout card;

    /** A host screen with an empty view for the card, once the SDK (started with the app) has its domains. */
    @Before
    public void hostScreen() {
        // Setup blocks here until the SDK's start has filled COMMON_URL; the feed request made by
        // show needs that domain.
        waitUntil(() -> !Urls.COMMON_URL.isEmpty());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        card = new FrameLayout(host);
        host.setContentView(card);
        // Runs pending main-looper work so the card view is laid out and has a width before a test
        // measures it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCardShowsTheChannelsFirstVideoAndAClickOpensItsPage() {
        new FeedExpress().show(card, "1", listener);
        // Two entries are expected, onSuccess and then onShow; the assertion below also checks
        // their order.
        waitUntil(() -> heard.size() == 2);
        assertEquals(Arrays.asList("onSuccess 1", "onShow 城市夜景航拍"), heard);
        assertEquals(Arrays.asList("城市夜景航拍", "01:47", "生活小馆"), texts(card));
        assertTrue(SERVER.requests().contains("GET /yl/video/sub/feed"));
        // 16:9 across the host's width
        assertTrue(card.getWidth() > 0);
        // The content height comes from the width: a width of 1080 gives 1080 * 9 / 16 = 607 with
        // integer division.
        assertEquals(card.getWidth() * 9 / 16, card.findViewById(R.id.layout_content).getLayoutParams().height);

        click(card);
        assertEquals("onClick v011", heard.get(2));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), page.getComponent().getClassName());
        // The started page gets the clicked video as a Serializable under "data", with its prid
        // "16" still set.
        MediaInfo video = (MediaInfo) page.getSerializableExtra("data");
        assertEquals("v011", video.getVideo_id());
        assertEquals("16", video.getPrid());
    }

    @Test
    public void aChannelWithoutVideosTellsNoDataAndAFailedAnswerTellsTheError() {
        new FeedExpress().show(card, "9", listener);
        waitUntil(() -> heard.size() == 1);
        assertEquals("noData", heard.get(0));
        // noData leaves the card with no child views.
        assertEquals(0, card.getChildCount());

        // Only the next feed request fails with 500. heard already holds noData, so the error is
        // awaited as the second entry.
        SERVER.failNext("yl/video/sub/feed", 500);
        new FeedExpress().show(card, "1", listener);
        waitUntil(() -> heard.size() == 2);
        assertEquals("onError", heard.get(1));
        assertEquals(0, card.getChildCount());
    }
}
