/*
 * Robolectric tests of the favorites page built from FavoritesAdapter and FavoritesPagerAdapter
 * over SentNotificationStore. They reuse the URLs, record lookups and store restarts from
 * SentNotificationStoreTest. setUp stars NEW and OLD and marks READ only as visited, inside a real
 * reader activity. The adapters load on the main looper, so every test runs idle() before reading
 * their contents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SentNotificationStoreTest.DAY;
import static unnamed.SentNotificationStoreTest.NEW;
import static unnamed.SentNotificationStoreTest.OLD;
import static unnamed.SentNotificationStoreTest.article;
import static unnamed.SentNotificationStoreTest.daysAgo;
import static unnamed.SentNotificationStoreTest.record;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    static final String READ = "https://example.org/read";

    LannorioRssReaderActivity activity;
    SentNotificationStore store;

    @Before
    public void setUp() throws Exception {
        store = SentNotificationStoreTest.restart();
        activity = Robolectric.buildActivity(LannorioRssReaderActivity.class).setup().get();
        // The two favorites get different ages, DAY and 3 * DAY; the order test expects NEW to
        // come first.
        store.markFavorite(article(NEW, DAY), true);
        store.markFavorite(article(OLD, 3 * DAY), true);
        store.markVisited(article(READ, DAY));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favoritesAreListedNewestFirstAndStayAWhileOnceUnstarred() {
        FavoritesAdapter page = new FavoritesAdapter(activity);
        idle();
        assertEquals(2, page.getItemCount());
        assertEquals(NEW, page.items.get(0).getUrl());
        assertEquals(OLD, page.items.get(1).getUrl());

        // Unstarring position 0 keeps the row listed with its star off, so the count stays 2.
        page.onFavoriteChanged(0, false);
        idle();
        assertEquals(2, page.getItemCount());
        assertFalse(page.items.get(0).getIsStarred());
    }

    @Test
    public void clearFavoritesEmptiesThePageAndKeepsTheOtherArticles() throws Exception {
        store.refresh(daysAgo(30));
        FavoritesPagerAdapter pager = new FavoritesPagerAdapter(activity);
        // Instantiating page 0 is what creates pager.adapter.
        pager.instantiateItem(new FrameLayout(activity), 0);
        idle();
        // OLD is unstarred before clearing, which is why its record survives below.
        pager.adapter.onFavoriteChanged(1, false);

        // Selecting the item with id 25 opens a confirmation dialog; the positive button runs the
        // clear.
        pager.onMenuItemSelected(activity, new RoboMenuItem(25));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, pager.adapter.getItemCount());

        // Restarting the store makes the following checks read what was persisted. NEW's record
        // and visit are gone, OLD's record remains, and READ stays visited.
        store = SentNotificationStoreTest.restart();
        store.refresh(daysAgo(30));
        assertNull(record(NEW));
        assertFalse(store.isVisited(NEW));
        assertNotNull(record(OLD));
        assertTrue(store.isVisited(READ));
        FavoritesAdapter page = new FavoritesAdapter(activity);
        idle();
        assertEquals(0, page.getItemCount());
    }

    @Test
    public void aDestroyedPageHearsNoMoreChanges() {
        FavoritesPagerAdapter pager = new FavoritesPagerAdapter(activity);
        FrameLayout container = new FrameLayout(activity);
        Object layout = pager.instantiateItem(container, 0);
        idle();
        // A one-element array is used as a counter the anonymous observer can change.
        int[] changes = {0};
        pager.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes[0]++;
            }
        });
        // The observer is on the first page's adapter. After that page is destroyed and a new one
        // created, a store change must not reach it.
        pager.destroyItem(container, 0, layout);
        pager.instantiateItem(container, 0);
        store.markFavorite(article(NEW, DAY), false);
        idle();
        assertEquals(0, changes[0]);
    }
}
