package com.draralio.sdk.ui.ad;

import static com.welnorex.julang.VideoTest.logIn;
import static com.welnorex.julang.VideoTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.welnorex.julang.AppTest;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.R;
import com.welnorex.julang.VideoTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The video SDK's ads: its own ad server's, the networks' when that has none, and a tap on an ad. */
public class YLAdTest extends AppTest {

    @Before
    public void freshConfig() {
        AdConfig.mInstance = null;
    }

    /** The video-news page's list once the SDK has its ad placements. */
    private static RecyclerView openFeed() {
        logIn("13800000001");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil(() -> AdConfig.getInstance().mFeedChannelAdMap.containsKey("1"));
        return VideoTest.openVideoNews(main).getView().findViewById(R.id.rv_video);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        return list.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void theSdksOwnAdShowsInTheVideoFeedAndItsShowIsReported() {
        RecyclerView list = openFeed();
        settle(() -> row(list, 2) instanceof FeedLeftImageHolder
                && texts(row(list, 2).itemView).containsAll(Arrays.asList("下载即送金币礼包", "欢乐消消乐   广告")));
        settle(() -> SERVER.adEvents().containsAll(Arrays.asList("tview 101", "monitor 101")));
        assertEquals("ask 101", SERVER.adEvents().get(0));
    }
}
