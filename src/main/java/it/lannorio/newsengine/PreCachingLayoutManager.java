/*
 * A linear RecyclerView layout manager that lays out extra space beyond the visible area, so
 * upcoming items are ready before they scroll in. It reports each finished layout to an optional
 * listener.
 */
package it.lannorio.newsengine;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutCompletedListener;

/**
 * Layout Manager which preloads next view.
 */
public class PreCachingLayoutManager extends LinearLayoutManager {
    public int extraLayoutSpace = -1;
    public Context context;

    public LayoutCompletedListener layoutListener;

    /**
     * Constructor.
     * @param context app context
     */
    public PreCachingLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Adds a layout listener.
     * @param listener listener to add
     */
    public void setLayoutListener(LayoutCompletedListener listener) {
        layoutListener = listener;
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // Zero and the default -1 both fall back to 600 pixels; only a positive value overrides
        // it.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return 600;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // The listener runs after the superclass has finished its own layout bookkeeping.
        super.onLayoutCompleted(state);

        if (layoutListener != null) {
            layoutListener.onLayoutCompleted(state);
        }
    }
}
