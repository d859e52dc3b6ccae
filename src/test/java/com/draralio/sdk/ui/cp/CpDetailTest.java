/*
 * Tests CpDetailActivity, a provider's page, reached through the app. open and openProvider start
 * it from MainActivity with a provider id and an origin flag, while grid and text read its video
 * grid and header texts. The test server supplies the provider's info, its videos page by page,
 * the follow calls and the follows list. The tests cover opening a cover into LittleVideoActivity
 * at the same place, ignoring like updates from MemoryCache once the pages are destroyed,
 * following and unfollowing as a logged-in SDK user, the guest refusal, and the retry after a
 * failed videos request.
 */
package com.draralio.sdk.ui.cp;

import static com.welnorex.julang.VideoTest.logIn;
import static com.welnorex.julang.VideoTest.openVideoTab;
import static com.welnorex.julang.VideoTest.player;
import static com.welnorex.julang.VideoTest.playing;
import static com.welnorex.julang.VideoTest.settle;
import static com.welnorex.julang.VideoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.ui.littlevideo.LittleVideoViewHolder;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.ui.comment.CommentTest;
import com.welnorex.julang.AppTest;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.VideoTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A content provider's page: its info, fans and follow, its videos opening in the little videos, the follows tab. */
public class CpDetailTest extends AppTest {

    @Before
    public void onWifi() {
        new VideoTest().onWifi();
    }

    /** The provider's page as the video page (from 1) or a little video (from 0) opens it. */
    private static CpDetailActivity open(String cpId, int from) {
        logIn("13800000001");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Provider provider = new Provider();
        provider.id = cpId;
        CpDetailActivity.start(main, provider, from);
        return next(main);
    }

    /** cp1's page from the video page, once its first page of videos shows. */
    private static CpDetailActivity openProvider() {
        CpDetailActivity page = open("cp1", 1);
        // The first page has arrived once the grid's adapter holds any item.
        settle(() -> grid(page).getAdapter().getItemCount() > 0);
        return page;
    }

    private static RecyclerView grid(CpDetailActivity page) {
        return page.findViewById(R.id.rv_cp_video);
    }

    private static String text(CpDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aLittleVideosAvatarOpensItsProviderWhoseVideoPlaysInTheLittleVideosAtItsPlaceAndPagesOn() {
        logIn("13800000001");
        MainActivity main = openVideoTab();
        // Tapping the head container of the first playing little video opens its provider's page.
        tap(playing(main, 0).headContainer);
        CpDetailActivity page = next(main);
        // 20 covers and the footer; the provider's info and fans
        settle(() -> grid(page).getAdapter().getItemCount() == 21 && text(page, R.id.tv_cp_fans).equals("0 粉丝"));
        // The work count gets its own wait, separate from the grid and fans check above.
        settle(() -> text(page, R.id.tv_cp_video_num).equals("22 作品"));
        assertEquals(Arrays.asList("生活小馆", "记录生活里的小美好", "22 作品", "0 粉丝", "关注", "作品", "我的关注"),
                texts(page.findViewById(android.R.id.content)).subList(0, 7));

        // Tapping the cover at position 3 opens the little videos with that same video at position
        // 3, playing.
        grid(page).scrollToPosition(3);
        settle(() -> grid(page).findViewHolderForAdapterPosition(3) != null);
        tap(grid(page).findViewHolderForAdapterPosition(3).itemView);
        LittleVideoActivity little = next(page);
        RecyclerView pager = little.findViewById(R.id.rv_video);
        LittleVideoViewHolder.InnerViewHolder[] at = new LittleVideoViewHolder.InnerViewHolder[1];
        settle(() -> (at[0] = (LittleVideoViewHolder.InnerViewHolder) pager.findViewHolderForAdapterPosition(3)) != null
                && player(at[0]) != null && player(at[0]).isPlaying());
        assertEquals("地铁里的即兴小提琴", at[0].title.getText().toString());
        // the second page (the provider's last 2) follows the 20 it came with
        settle(() -> pager.getAdapter().getItemCount() == 23);
        // Two GETs of /yl/cp/videos: the provider page's first page, and the second page the
        // little videos fetched.
        assertEquals(2, SERVER.requests().stream().filter("GET /yl/cp/videos"::equals).count());
    }

    /** The covers of a closed provider page and the pages of its closed little videos hear no more of likes made elsewhere. */
    @Test
    public void closedPagesNoLongerFollowTheLikesMadeElsewhere() {
        logIn("13800000001");
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Provider provider = new Provider();
        provider.id = "cp1";
        CpDetailActivity.start(main, provider, 1);
        // The activity is built through its own ActivityController rather than next(), so the test
        // can pause, stop and destroy it itself.
        ActivityController<CpDetailActivity> cp = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(() -> grid(cp.get()).findViewHolderForAdapterPosition(0) != null);
        CpVideoViewHolder.InnerViewHolder cover = (CpVideoViewHolder.InnerViewHolder) grid(cp.get()).findViewHolderForAdapterPosition(0);
        tap(cover.itemView);
        // The little videos opened from the cover are built the same way, for the same reason.
        ActivityController<LittleVideoActivity> little = Robolectric.buildActivity(LittleVideoActivity.class, shadowOf(cp.get()).getNextStartedActivity()).setup();
        RecyclerView pager = little.get().findViewById(R.id.rv_video);
        settle(() -> pager.findViewHolderForAdapterPosition(0) != null);
        LittleVideoViewHolder.InnerViewHolder page = (LittleVideoViewHolder.InnerViewHolder) pager.findViewHolderForAdapterPosition(0);
        // Both like counts are captured while the pages are alive, to compare after they are
        // destroyed.
        String coverLikes = cover.likeCount.getText().toString();
        String pageLikes = page.likeCount.getText().toString();
        // The little videos are destroyed first, then the provider page that started them.
        little.pause().stop().destroy();
        cp.pause().stop().destroy();

        // An entry for the same video with 12345 more likes is put into MemoryCache. If either
        // destroyed holder still listened, its likeCount text would change.
        MediaInfo liked = new MediaInfo();
        liked.setVideo_id(cover.mediaInfo.getVideo_id());
        liked.setLike_num(cover.mediaInfo.getLike_num() + 12345);
        MemoryCache.getInstance().put(liked.getVideo_id(), liked);
        assertEquals(coverLikes, cover.likeCount.getText().toString());
        assertEquals(pageLikes, page.likeCount.getText().toString());
    }

    @Test
    public void aLoggedInUserFollowsTheProviderFindsItAndItsVideosInTheFollowsAndUnfollows() {
        // An SDK user without a phone is logged in, and that is enough to follow.
        CommentTest.logInToTheSdk("");
        CpDetailActivity page = openProvider();
        settle(() -> SERVER.requests().contains("GET /yl/user/check_follow"));
        // the check's answer (not following) is let in before the tap: coming after the follow's, it would show 关注 again
        long answered = System.currentTimeMillis() + 300;
        // The wait runs through settle, giving the check's answer 300 ms to arrive and be applied
        // before the tap.
        settle(() -> System.currentTimeMillis() > answered);
        View follow = page.findViewById(R.id.tv_follow);

        tap(follow);
        // Following raises the fans from 0 to 1, switches the button's label and marks it
        // selected.
        settle(() -> text(page, R.id.tv_cp_fans).equals("1 粉丝"));
        assertEquals("已关注", text(page, R.id.tv_follow));
        assertTrue(follow.isSelected());

        // The follows tab hides the videos layout and lists the provider row followed by 10 video
        // rows.
        tap(page.findViewById(R.id.tv_tab_follow));
        RecyclerView follows = page.findViewById(R.id.rv_follow);
        // the provider, then the first page (10) of its videos
        settle(() -> follows.getAdapter().getItemCount() == 11 && follows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, page.findViewById(R.id.layout_videos).getVisibility());
        assertEquals(Arrays.asList("生活小馆", "记录生活里的小美好"), texts(follows.findViewHolderForAdapterPosition(0).itemView));
        // A video row shows the duration, title and provider name. Tapping it starts VideoActivity
        // with the MediaInfo in the data extra.
        assertEquals(Arrays.asList("00:37", "街头篮球的花式过人", "生活小馆"), texts(follows.findViewHolderForAdapterPosition(1).itemView));
        tap(follows.findViewHolderForAdapterPosition(1).itemView);
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v001", ((MediaInfo) video.getSerializableExtra("data")).getVideo_id());

        // A second tap on the same button unfollows: the fans drop back to 0 and the follows list
        // empties.
        tap(follow);
        settle(() -> text(page, R.id.tv_cp_fans).equals("0 粉丝") && follows.getAdapter().getItemCount() == 0);
        assertEquals("关注", text(page, R.id.tv_follow));
    }

    @Test
    public void aGuestCannotFollowNorOpenTheFollows() {
        CpDetailActivity page = openProvider();
        // A guest's follow tap only raises a toast, and the label stays unchanged.
        tap(page.findViewById(R.id.tv_follow));
        assertEquals("请先登录后再关注", ShadowToast.getTextOfLatestToast());
        // Toasts are reset so the next assertion proves that the tab tap raised its own toast.
        ShadowToast.reset();
        tap(page.findViewById(R.id.tv_tab_follow));
        assertEquals("请先登录后再关注", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.rv_follow).getVisibility());
        assertEquals("关注", text(page, R.id.tv_follow));
        // No request path contains "follow", so a guest's page doesn't even make the check_follow
        // call.
        assertFalse(SERVER.requests().toString().contains("follow"));
    }

    @Test
    public void noAnswerForTheVideosShowsTheRetryWhichLoadsThem() {
        // The first videos request fails, so cp2's page, opened as from a little video, shows the
        // no-network state with an empty grid.
        SERVER.failNext("yl/cp/videos", 500);
        CpDetailActivity page = open("cp2", 0);
        LoadingView loading = page.findViewById(R.id.loading_view);
        settle(() -> loading.getType() == LoadingView.Type.NONET);
        assertEquals(0, grid(page).getAdapter().getItemCount());

        // Tapping the loading view retries. The next answer succeeds with cp2's 10 videos, and the
        // loading view hides.
        tap(loading);
        // cp2's 10 videos and the footer
        settle(() -> grid(page).getAdapter().getItemCount() == 11);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
