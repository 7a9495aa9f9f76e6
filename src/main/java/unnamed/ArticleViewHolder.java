/*
 * Every handler reads adapter.listener at click time rather than at construction, so a listener
 * set later through setListener takes effect at once. Each passes getAdapterPosition() as read at
 * that moment, not a position captured at bind time, so a row that has moved still reports where
 * it is now.
 */
package unnamed;

import android.view.View;

/**
 * An article row whose click, long click, share button and marks go to its adapter's listener,
 * with the row's current position.
 */
public class ArticleViewHolder extends RecyclerViewHolder {

    public ArticleViewHolder(final BaseRecyclerAdapter adapter, View v) {
        super(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.listener.onItemClick(view, getAdapterPosition());
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                adapter.listener.onItemLongClick(view, getAdapterPosition());
                // Returning true consumes the long click, so no ordinary click follows it.
                return true;
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.listener.onItemMenuClick(getAdapterPosition());
            }
        });
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled itself before this runs, so isChecked() is the
                // new state.
                adapter.listener.onFavoriteChanged(getAdapterPosition(), star.isChecked());
            }
        });
        readLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.listener.onReadLaterChanged(getAdapterPosition(), readLater.isChecked());
            }
        });
    }
}
