/*
 * Drives the video SDK through the app's UI, then waits with settle until its report requests
 * reach the test server, which SERVER.videoReports counts per report type. Every test first runs
 * VideoTest's onWifi setup, then logs in its own user before opening a video screen.
 */
package com.draralio.sdk;

import static com.welnorex.julang.VideoTest.idle;
import static com.welnorex.julang.VideoTest.logIn;
import static com.welnorex.julang.VideoTest.openVideoNews;
import static com.welnorex.julang.VideoTest.openVideoTab;
import static com.welnorex.julang.VideoTest.player;
import static com.welnorex.julang.VideoTest.playing;
import static com.welnorex.julang.VideoTest.settle;
import static com.welnorex.julang.VideoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.draralio.sdk.ui.littlevideo.LittleVideoViewHolder;
import com.welnorex.julang.AppTest;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.VideoTest;
import com.welnorex.julang.ui.dialogfragment.ZYVideoNewsDialogFragment;

import org.junit.Before;
import org.junit.Test;

/** The video SDK's reports reach the report server: video show and click, the player's play time and pause. */
public class YLReportTest extends AppTest {

    @Before
    public void onWifi() {
        // onWifi is an instance method of VideoTest, so a throwaway instance runs it to reuse that
        // class's network setup here.
        new VideoTest().onWifi();
    }

    @Test
    public void aPlayedAndPausedLittleVideoReportsItsClickPlayTimeAndPause() {
        logIn("13800000001");
        MainActivity main = openVideoTab();
        LittleVideoViewHolder.InnerViewHolder first = playing(main, 0);
        settle(() -> SERVER.videoReports("videoplay") == 1);
        // The clock moves on for a while after play starts, so the play-time report has some
        // duration behind it.
        idle(2);

        // Tapping the like view pauses the player. The pause, play-time and user-event reports are
        // then each expected exactly once.
        tap(first.likeView);
        assertFalse(player(first).isPlaying());
        settle(() -> SERVER.videoReports("videopause") == 1 && SERVER.videoReports("videoplaytm") == 1
                && SERVER.videoReports("userevent") == 1);
    }

    @Test
    public void aFeedVideoIsReportedShownOnceAndAFailedReportIsDropped() {
        logIn("13800000002");
        // The first POST to yl/log fails with 500, so the first video-show report is refused.
        SERVER.failNext("yl/log", 500);
        MainActivity main = launch(new Intent(VideoTest.app(), MainActivity.class));
        ZYVideoNewsDialogFragment page = openVideoNews(main);
        settle(() -> SERVER.videoReports("videoshow") >= 1);
        // Requests are counted once after the show report and again after another idle step. Equal
        // counts mean the refused report was not sent again.
        long sent = SERVER.requests().stream().filter("POST /yl/log"::equals).count();
        idle(1);
        assertEquals(sent, SERVER.requests().stream().filter("POST /yl/log"::equals).count());
        // The page stays attached, so the failed report did not take the UI down.
        assertFalse(page.isDetached());
    }
}
