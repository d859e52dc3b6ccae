/*
 * Walks through a video's comments in VideoActivity, opened on top of MainActivity. openComments
 * opens video v011 and taps the comment entry to attach CommentFragment. list and addDialog find
 * their fragments by tag, and logInToTheSdk signs the SDK's own user in through YLUser. The tests
 * cover paging, the detail fragment, the order in which back presses close things, and the checks
 * that gate adding a comment, with the test server answering each call.
 */
package com.draralio.sdk.ui.comment;

import static com.welnorex.julang.VideoTest.app;
import static com.welnorex.julang.VideoTest.logIn;
import static com.welnorex.julang.VideoTest.settle;
import static com.welnorex.julang.VideoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.ui.comment.detail.CommentDetailFragment;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.user.YLUser;
import com.welnorex.julang.AppTest;
import com.welnorex.julang.MainActivity;
import com.welnorex.julang.R;
import com.welnorex.julang.VideoTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** A video's comments on its page: listed page by page, a comment's detail, adding one as the SDK's user. */
public class CommentTest extends AppTest {

    @Before
    public void onWifi() {
        // Reuses VideoTest's network setup for this class.
        new VideoTest().onWifi();
    }

    /** The page of v011 (11 comments, the first with 2 replies) as FeedExpress opens it, with its comments shown. */
    private static VideoActivity openComments() {
        logIn("13800000001");
        MediaInfo media = new MediaInfo();
        media.setVideo_id("v011");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        // VideoActivity.start is given main and the media, and next(main) picks up the activity it
        // started.
        VideoActivity.start(main, media);
        VideoActivity page = next(main);
        settle(() -> page.findViewById(R.id.layout_comment) != null);
        tap(page.findViewById(R.id.layout_comment));
        // The list is ready only once the fragment's view exists and its adapter is set.
        settle(() -> list(page) != null && list(page).getAdapter() != null);
        return page;
    }

    private static RecyclerView list(VideoActivity page) {
        CommentFragment comments = (CommentFragment) page.getSupportFragmentManager().findFragmentByTag("CommentFragment");
        // This returns null both when the fragment is gone and when its view has been destroyed,
        // so callers can treat null as "list closed".
        return comments == null || comments.getView() == null ? null : comments.mRecyclerView;
    }

    private static View addDialog(VideoActivity page) {
        // The dialog and its view appear only after the tap is processed, so both are awaited
        // before the view is returned.
        settle(() -> dialog(page, "AddCommentFragment") != null && dialog(page, "AddCommentFragment").getView() != null);
        return dialog(page, "AddCommentFragment").getView();
    }

    /** Logs the SDK's community user in through the SDK's own call, as a host app would. */
    public static void logInToTheSdk(String phone) {
        HashMap<String, String> params = new HashMap<>();
        // The nickname given here is the name that later shows as the author of the user's
        // comments.
        params.put("open_id", "100001");
        params.put("phone", phone);
        params.put("nickname", "小明");
        // The subscriber is left empty; the outcome is observed through YLUser's state instead.
        YLUser.getInstance().login(params, new NSubscriber<UserWrapper>() {
        });
        // An empty phone still logs in, but the user is not valid. The wait expects isValid to
        // match whether a phone was given.
        settle(() -> YLUser.getInstance().isLogin() && YLUser.getInstance().isValid() == !phone.isEmpty());
    }

    @Test
    public void theCommentsListByPageADetailShowsRepliesBackClosesItThenTheListAndAUserAddsOne() {
        VideoActivity page = openComments();
        RecyclerView list = list(page);
        // The first page holds 10 of the 11 comments. Scrolling to the last row loads the 11th.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        settle(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(0);
        // Pending adapter updates are awaited so that the tap lands on a bound first row.
        settle(() -> list.findViewHolderForAdapterPosition(0) != null && !list.hasPendingAdapterUpdates());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        settle(() -> page.getSupportFragmentManager().findFragmentByTag("CommentDetailFragment") != null);
        CommentDetailFragment detail = (CommentDetailFragment) page.getSupportFragmentManager().findFragmentByTag("CommentDetailFragment");
        assertTrue(texts(detail.getView()).containsAll(java.util.Arrays.asList("小明：夜景太美了", "生活小馆：谢谢喜欢", "小红：我也觉得")));
        // The first back press closes only the detail and keeps the list. The second removes the
        // list, and the activity stays open.
        page.onBackPressed();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("CommentDetailFragment"));
        assertNotNull(list(page));
        page.onBackPressed();
        assertNull(list(page));
        assertFalse(page.isFinishing());

        tap(page.findViewById(R.id.layout_comment));
        settle(() -> list(page) != null && list(page).getAdapter() != null);
        // The user logs in only after the list is reopened, so the add tap below passes the login
        // and phone checks.
        logInToTheSdk("13800000001");
        tap(page.findViewById(R.id.layout_add_comment));
        View add = addDialog(page);
        ((EditText) add.findViewById(R.id.et_comment)).setText("第一次来");
        tap(add.findViewById(R.id.tv_send_comment));
        // After sending, the dialog closes and the reloaded list shows 10 rows, with the new
        // comment among them.
        settle(() -> dialog(page, "AddCommentFragment") == null && list(page).getAdapter().getItemCount() == 10
                && texts(list(page)).contains("小明：第一次来"));
        assertTrue(SERVER.requests().contains("POST /yl/comment/add"));
    }

    @Test
    public void aGuestOrAUserWithoutAPhoneIsRefusedAndAnEmptyCommentTheServerRefusesKeepsItsDialog() {
        VideoActivity page = openComments();
        tap(page.findViewById(R.id.layout_add_comment));
        // Without a login, the add tap only raises a toast; no dialog opens.
        assertEquals("请先登录后再评论", ShadowToast.getTextOfLatestToast());
        logInToTheSdk("");
        tap(page.findViewById(R.id.layout_add_comment));
        assertEquals("请先绑定手机号后再评论", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(page, "AddCommentFragment"));

        logInToTheSdk("13800000001");
        tap(page.findViewById(R.id.layout_add_comment));
        // Sending with the text box left empty is refused by the server. The failure toast shows
        // and the dialog stays open.
        tap(addDialog(page).findViewById(R.id.tv_send_comment));
        settle(() -> "评论发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(dialog(page, "AddCommentFragment"));
    }
}
