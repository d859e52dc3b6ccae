/*
 * Builds a tab title and a pull-to-refresh layout holding a RefreshDrawable inside a vertical
 * LinearLayout on a Robolectric activity. It measures the whole tree to exactly 720 by 400, lays
 * it out and draws it into a bitmap. The title's width must come out as its text bounds plus 10dp
 * on each side, and the content must fill the refresh layout's 720 by 300 slot.
 */
package com.wellatro.newssdk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.newssdk.libraries.flyco.widget.ClipPagerTitleView;
import com.wellatro.newssdk.libraries.simpleRefresh.RefreshDrawable;
import com.welnorex.julang.AppTest;

import internal.feed.core.util.DisplayUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The news SDK's tab title and pull-to-refresh container: they inflate, lay out and draw. */
public class RefreshAndTitleViewsTest extends AppTest {

    @Test
    public void theTabTitleAndTheRefreshLayoutWithItsContentLayOutAndDraw() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AttributeSet none = Robolectric.buildAttributeSet().build();
        ClipPagerTitleView title = new ClipPagerTitleView(host, none);
        title.setText("推荐");
        title.setTextColor(Color.BLACK);
        title.setClipColor(Color.RED);
        // The field is set directly, with no setter, so the draw at the end runs with a clip
        // progress between nothing and full.
        title.clipProgress = 0.5f;
        WrapperSwipeRefreshLayout refresh = new WrapperSwipeRefreshLayout(host, none);
        RefreshDrawable content = new RefreshDrawable(host, none);
        refresh.addView(content);
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT lets the title measure its own width, which is the value the width
        // assertion checks.
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
        root.addView(refresh, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // EXACTLY forces the root to 720 by 400 whatever its children ask for, so the sizes below
        // are fixed numbers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 400);

        // For example, a 56px text at density 2 gives 56 + 2 * 20 = 96.
        assertEquals(title.textBounds.width() + 2 * DisplayUtil.dpToPx(10f), title.getWidth());
        // The content was added with no layout params, yet it must fill the refresh layout's full
        // 720 by 300.
        assertEquals(720, content.getWidth());
        assertEquals(300, content.getHeight());
        // Nothing is asserted on the pixels; the test fails only if drawing throws.
        root.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)));
    }
}
