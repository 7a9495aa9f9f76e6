package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import it.lannorio.newsengine.LannorioRssReaderActivity;

/**
 * A pager adapter the main screen shows: it adds its own options menu items and handles them.
 */
public interface FeedPage {
    /**
     * Identifies the page.
     */
    String getPageId();

    /**
     * Adds this page's items to the options menu while the page at position is shown.
     */
    boolean createMenu(LannorioRssReaderActivity activity, int position, Menu menu);

    boolean onMenuItemSelected(LannorioRssReaderActivity activity, MenuItem item);

    /**
     * Redraws the page's lists.
     */
    default void refresh() {
    }

    /**
     * Called when the page is taken off the screen.
     */
    default void release() {
    }
}
