package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by PreCachingLayoutManager after each completed layout pass.
 */
public interface LayoutCompletedListener {
    /**
     * state is the RecyclerView state of the pass just completed.
     */
    void onLayoutCompleted(RecyclerView.State state);
}
