package unnamed;

import android.view.View;

/**
 * What a row of an article list reports: a click, a long click, the share button, and the
 * favorite and read-later marks set or cleared.
 */
public interface ItemActionListener {
    void onItemClick(View v, int pos);

    void onItemLongClick(View v, int pos);

    /**
     * The share button reports only the position, no view.
     */
    void onItemMenuClick(int pos);

    /**
     * The boolean is the new state: true when set, false when cleared.
     */
    void onFavoriteChanged(int pos, boolean isFavorite);

    void onReadLaterChanged(int pos, boolean mark);
}
