/*
 * Attaches to a CoordinatorLayout child as a behavior whose nested-scroll start check returns the
 * base result unchanged, so it reacts to nested scrolls just as the plain base behavior does.
 */
package com.welnorex.julang.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ZYHomeBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public ZYHomeBehavior() {
    }

    /**
     * CoordinatorLayout calls this two-argument constructor by reflection when the behavior is
     * named in a layout's XML.
     */
    public ZYHomeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        // Passes every argument through, so the base class decides whether this behavior takes
        // part in the scroll.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }


}
