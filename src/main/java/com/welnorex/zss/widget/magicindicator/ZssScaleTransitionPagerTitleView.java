/*
 * A pager tab title that scales itself and switches to bold on top of the library's color
 * transition. onEnter grows the title toward full size and bolds it, and onLeave shrinks it toward
 * mMinScale and restores the normal typeface.
 */
package com.welnorex.zss.widget.magicindicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ZssScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a fully unselected title. At the default of 1.0 both formulas yield 1, so no
     * scaling happens until setMinScale is called.
     */
    public float mMinScale = 1.0f;

    public ZssScaleTransitionPagerTitleView(Context context) {
        super(context);
        setPadding(UIUtil.dip2px(context, 5.0), 0, UIUtil.dip2px(context, 5.0), 0);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float mMinScale) {
        this.mMinScale = mMinScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Goes linearly from mMinScale at 0 to 1 at full entry. For example, mMinScale 0.8 and
        // enterPercent 0.5 give 0.9.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);

        setTypeface(Typeface.DEFAULT);
    }
}
