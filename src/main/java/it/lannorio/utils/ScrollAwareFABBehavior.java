/*
 * CoordinatorLayout behavior that hides the floating action button while the AppBarLayout it
 * depends on sits above the top (negative Y) and shows it otherwise, notifying an optional
 * ScrollListener each time. layoutDependsOn links the button to any AppBarLayout sibling, so
 * onDependentViewChanged runs on every move of that bar.
 */
package it.lannorio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    public ScrollListener listener = null;

    /**
     * Inflating the behavior from a layout_behavior XML attribute uses this two-argument
     * constructor.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, @NonNull FloatingActionButton child, View dependency) {

        if (dependency instanceof AppBarLayout) {

            // Any upward offset counts, e.g. a Y of -1 already hides the button; the listener
            // fires on every callback, not only when visibility changes.
            if (dependency.getY() < 0) {
                child.hide();
                if (listener != null) {
                    listener.onHide();
                }
            } else {
                child.show();
                if (listener != null) {
                    listener.onShow();
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull FloatingActionButton child, @NonNull View dependency) {
        return (dependency instanceof AppBarLayout);
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    public ScrollAwareFABBehavior() {
    }

    public static abstract class ScrollListener {

        public abstract void onHide();

        public abstract void onShow();
    }

}
