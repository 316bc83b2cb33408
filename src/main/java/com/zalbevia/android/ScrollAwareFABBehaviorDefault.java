/*
 * Hides a floating action button while content scrolls toward its end and shows it again when
 * content scrolls back. CoordinatorLayout first asks onStartNestedScroll whether to follow a
 * nested scroll. Only vertical-only scrolls are accepted, so only those reach onNestedScroll,
 * which decides by the sign of the consumed vertical distance.
 */
package com.zalbevia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.colors.ui.FabHiddenListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehaviorDefault extends FloatingActionButton
        .Behavior {

    /**
     * This two-argument constructor is the one used when the behavior is named in layout XML. It
     * keeps no state.
     */
    public ScrollAwareFABBehaviorDefault(Context context, AttributeSet attributeSet) {
    }

    // 仅响应纵向滚动
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                     FloatingActionButton fab,
                     View child, View target, int nestedScrollAxes) {
        // The exact match also rejects a combined horizontal-and-vertical value.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                  FloatingActionButton fab, View target,
                  int dxConsumed, int dyConsumed,
                  int dxUnconsumed, int dyUnconsumed) {
        // The visibility checks stop hide or show from running again while the button is already
        // in that state. Zero dyConsumed does neither.
        if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE) {
            // 列表滚动的时候隐藏 FAB
            fab.hide(new FabHiddenListener(this));
        } else if (dyConsumed < 0 &&
                fab.getVisibility() != View.VISIBLE) {
            // 当列表向下滚动的时候显示 FAB
            fab.show();
        }
    }
}
