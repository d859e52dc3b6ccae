/*
 * Robolectric tests for views and screens, checking that each can be built, laid out, drawn and
 * shown, and that it keeps its rules. The draw helper puts a view in a fixed 720x200 root and runs
 * measure, layout and draw, so a view's size fields and drawing code execute. Screens and dialog
 * fragments are shown on a FragmentActivity, and the tests then wait on the main looper until
 * their views exist. The last two tests drive ZssCircleProgressView: one with touch events on the
 * video layout, the other with a paused Choreographer so its animation frames come at a slow,
 * fixed pace.
 */
package com.welnorex.zss.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welnorex.julang.AppTest;
import com.welnorex.julang.R;
import com.welnorex.julang.behavior.ZYHomeBehavior;
import com.welnorex.julang.ui.activity.ZYQuickLoginActivity;
import com.welnorex.julang.ui.dialogfragment.ZYExchangeRulesDialogFragment;
import com.welnorex.julang.ui.dialogfragment.ZYPersonalInfoDialogFragment;
import com.welnorex.julang.ui.halfScreenDialog.ZYGetWelfareBoxRewardsDialogFragment;
import com.welnorex.zss.widget.animView.ZssAnimCirclingView;
import com.welnorex.zss.widget.animView.ZssLoadingView;
import com.welnorex.zss.widget.animView.ZssScalingDownLoadBtn;
import com.welnorex.zss.widget.zywidget.ZYWelfareGetRedpaperView;
import com.welnorex.zss.widget.zywidget.ZssCircleProgressView;

import app.ui.tips.ReadingTipsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The views and screens that no code of the app opens: they inflate, draw, and hold their rules. */
public class WidgetsTest extends AppTest {

    /**
     * Builds a fresh root each call and makes it the host's content, so every view drawn is
     * attached to a window.
     */
    private static void draw(Activity host, View view) {
        FrameLayout root = new FrameLayout(host);
        root.addView(view, new ViewGroup.LayoutParams(720, 200));
        host.setContentView(root);
        // EXACTLY specs force the root to 720x200, which is why line.mWidth is expected to be 720.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 200);
        // Drawing into an ARGB_8888 bitmap runs the view's onDraw, so a failure in drawing code
        // fails the test.
        view.draw(new Canvas(Bitmap.createBitmap(720, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theViewsInflateFromAttributesAndDraw() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Attributes are given as strings, as in XML. "@drawable/..." resolves to the resource id
        // checked below, and "false" for the line display is expected to make the line INVISIBLE
        // rather than GONE.
        AttributeSet mission = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.zmiv_tv_title, "签到")
                .addAttribute(R.attr.zmiv_iv_left, "@drawable/zy_ic_welfare_checked")
                .addAttribute(R.attr.zmiv_v_line_display, "false").build();
        ZssMissionItemView item = new ZssMissionItemView(host, mission);
        draw(host, item);
        assertEquals("签到", item.tvTitle.getText().toString());
        assertEquals(R.drawable.zy_ic_welfare_checked, item.resIdIvLeft);
        assertEquals(View.INVISIBLE, item.viewLine.getVisibility());

        ZssLineView line = new ZssLineView(host, Robolectric.buildAttributeSet().build());
        draw(host, line);
        assertEquals(720, line.mWidth);

        AttributeSet none = Robolectric.buildAttributeSet().build();
        draw(host, new ZssBannerView(host, none));
        draw(host, new ZssLoadingView(host, none));
        draw(host, new ZssScalingDownLoadBtn(host, none));
        draw(host, new ZssAnimCirclingView(host, none));
        assertNotNull(new ZYHomeBehavior<View>(host, none));
    }

    @Test
    public void aRedPacketCellShowsItsDayState() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZYWelfareGetRedpaperView cell = new ZYWelfareGetRedpaperView(host, Robolectric.buildAttributeSet().build());
        // With the first argument equal to the second, the expected cell is today's: "待领取" and the
        // closed picture. With 3 against 2, the tests expect "4天" and the picture that cannot yet
        // be taken.
        cell.initUI(2, 2, false, 30);
        assertEquals("待领取", cell.tvNum.getText().toString());
        assertEquals("今天", cell.tvDay.getText().toString());
        // getCreatedFromResId gives the resource the drawable was loaded from, so the picture is
        // checked by its id rather than by its pixels.
        assertEquals(R.drawable.zy_ic_welfare_redpaper_closed, shadowOf(cell.ivRedpaper.getDrawable()).getCreatedFromResId());
        cell.initUI(3, 2, false, 30);
        assertEquals("4天", cell.tvDay.getText().toString());
        assertEquals(R.drawable.zy_ic_welfare_redpaper_ungetable, shadowOf(cell.ivRedpaper.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theScreensNothingOpensOpenWithTheirLayouts() {
        ZYQuickLoginActivity quick = Robolectric.buildActivity(ZYQuickLoginActivity.class).setup().get();
        assertTrue(texts(quick.getWindow().getDecorView()).contains("一键登录"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZYPersonalInfoDialogFragment info = new ZYPersonalInfoDialogFragment();
        info.show(host.getSupportFragmentManager(), "info");
        // show() commits the fragment transaction asynchronously, so getView() stays null until
        // the main looper runs it.
        waitUntil(() -> info.getView() != null);
        assertTrue(texts(info.getView()).contains("个人信息"));

        ZYExchangeRulesDialogFragment rules = new ZYExchangeRulesDialogFragment();
        rules.show(host.getSupportFragmentManager(), "rules");
        waitUntil(() -> rules.getView() != null);
        assertEquals(2131232028, rules.ztvTitleView.getId());
        assertTrue(texts(rules.getView()).contains("金币说明"));

        // The tips dialog is shown first and never dismissed. The last assertion checks that
        // closing the box dialog removes only the box dialog.
        new ReadingTipsFragment().show(host.getSupportFragmentManager(), "tips");
        ZYGetWelfareBoxRewardsDialogFragment box = new ZYGetWelfareBoxRewardsDialogFragment();
        box.show(host.getSupportFragmentManager(), "box");
        waitUntil(() -> box.ivCancle != null);
        click(box.ivCancle);
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("box") == null);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("tips") != null);
    }

    /** The reward ring of the video tab stays put on a tap and stays where a drag drops it, however slowly the drag ends. */
    @Test
    public void theRewardRingStaysOnATapAndWhereADragDropsIt() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setContentView(R.layout.fragment_video);
        ZssCircleProgressView ring = host.findViewById(R.id.zcpv);
        // Idling runs the pending layout pass, so getLeft and getTop hold the ring's laid-out
        // place before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        int left = ring.getLeft();
        int top = ring.getTop();
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // A fresh layout pass is forced, so the test checks that the position survives relayout
        // and not just the touch handling.
        ring.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, ring.getLeft());
        assertEquals(top, ring.getTop());

        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // This is a drag of 50 px down. The later MOVE to y=12 arrives after the ring has already
        // moved, and the test still expects the ring to end 50 px below where it started.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 60, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 12, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 12, 0));
        ring.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, ring.getLeft());
        assertEquals(top + 50, ring.getTop());
    }

    /** Frames 50 ms apart, as on a slow phone, step over 999: the lap still counts and the ring goes on. */
    @Test
    public void theRingCountsALapWhenSlowFramesStepOver999() {
        // Pausing the Choreographer and setting a 50 ms frame delay makes animation frames come
        // only as the looper clock advances, one every 50 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(50));
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZssCircleProgressView ring = new ZssCircleProgressView(host, Robolectric.buildAttributeSet().build());
        ring.restart();
        // 380 steps of 100 ms advance 38 s of looper time. That is expected to complete exactly
        // one lap and leave the animator running.
        for (int ms = 0; ms < 38000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, ring.getCircleCount());
        assertTrue(ring.animator.isRunning());
    }
}
