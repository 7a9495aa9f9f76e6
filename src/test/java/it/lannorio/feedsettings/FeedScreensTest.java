/*
 * Robolectric tests of the screens opened from the settings' feed entries: feed order, the country
 * feed list, country select and the rule that settings close only with a feed enabled. setUp
 * applies the defaults from pref_general, then seeds three enabled feeds across the "en" and "it"
 * languages. fromSettings opens settings, clicks the entry with the given title and returns the
 * intent started for a result. It keeps the settings activity in a field, so a later test can hand
 * the picked result back to it. Most of the tests drive rows, handles and search through their
 * views and read the outcome back from EnabledFEEDS and the feed keys.
 */
package it.lannorio.feedsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import it.lannorio.Country.CountryFeedListActivity;
import it.lannorio.Country.CountrySelectActivity;
import it.lannorio.Preferences.PrefsFragmentActivity;
import it.lannorio.Preferences.PrefsFragmentActivityTest;
import it.lannorio.newsengine.DragSortListView;
import unnamed.AppSettingsFragment;
import unnamed.CountryFeedAdapter;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

    SharedPreferences prefs;
    PrefsFragmentActivity settings;

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        // readAgain true applies the defaults even when they were applied before in this process;
        // values already present are kept.
        PreferenceManager.setDefaultValues(ctx, R.xml.pref_general, true);
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Written after the defaults, so these feeds replace whatever the defaults hold for the
        // same keys.
        prefs.edit().putString("AdModel", "1").putString("EnabledFEEDS", "en_world,en_tech,it_news")
                .putBoolean("en_world", true).putBoolean("en_tech", true).putBoolean("it_news", true).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens settings, clicks the feeds entry with this title and returns the intent it started. */
    Intent fromSettings(String title) {
        settings = Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get();
        idle();
        AppSettingsFragment f = (AppSettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("PrefFrag");
        androidx.preference.PreferenceGroup feeds = f.findPreference("pref_key_feeds_category_settings");
        // There is no break: every child with the title is clicked, not just the first.
        for (int i = 0; i < feeds.getPreferenceCount(); i++) {
            if (title.contentEquals(feeds.getPreference(i).getTitle())) feeds.getPreference(i).performClick();
        }
        // Each of these feed entries sets the feeds-reload flag 4 when clicked.
        assertEquals(4, settings.prefsChangedFlags);
        // Started for a result, so the screen's answer can be handed back to settings.
        return shadowOf(settings).getNextStartedActivityForResult().intent;
    }

    static void touch(View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event's down time and event time are both now. recycle returns the event to the pool
        // once dispatch is done.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void feedOrderDragsAFeedAndSavesTheOrderOnLeaving() {
        Intent intent = fromSettings("Change the feed order");
        ActivityController<FeedsOrderActivity> c = Robolectric.buildActivity(FeedsOrderActivity.class, intent).setup();
        idle();
        DragSortListView list = c.get().findViewById(R.id.list);
        View first = list.getChildAt(0), handle = first.findViewById(R.id.drag);
        // The centre of the first row's drag handle in list coordinates. The handle's left is
        // taken inside the row, and the row's top is added to the handle's top.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;

        // A tap on the handle stays a click on it.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
        assertEquals("Drag the handle to change the order", ShadowToast.getTextOfLatestToast());

        // Dragging the first feed onto the last row.
        View last = list.getChildAt(2);
        float lastY = last.getTop() + last.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // A move to the halfway point first, so the drag passes between rows instead of jumping
        // straight to the target.
        touch(list, MotionEvent.ACTION_MOVE, x, (y + lastY) / 2);
        touch(list, MotionEvent.ACTION_MOVE, x, lastY);
        touch(list, MotionEvent.ACTION_UP, x, lastY);
        // Unchanged while the screen is open: the new order is saved only when the screen goes
        // away.
        assertEquals("en_world,en_tech,it_news", prefs.getString("EnabledFEEDS", null));

        c.pause().stop().destroy();
        // en_world, dragged onto the last row, ends the saved list.
        assertEquals("en_tech,it_news,en_world", prefs.getString("EnabledFEEDS", null));
    }

    @Test
    public void removingAFeedWithSeveralLanguages() {
        // Started without an intent, straight from the seeded preferences.
        FeedsOrderActivity activity = Robolectric.buildActivity(FeedsOrderActivity.class).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.list);
        View remove = list.getChildAt(1).findViewById(R.id.removeFeedItem);
        assertEquals(View.VISIBLE, remove.getVisibility());

        remove.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The feed leaves the list, and its key is removed instead of being set false.
        assertEquals("en_world,it_news", prefs.getString("EnabledFEEDS", null));
        assertFalse(prefs.contains("en_tech"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void addingAFeedFromTheCountryListAndFilteringIt() {
        Intent intent = fromSettings("Add feeds");
        CountryFeedListActivity activity = Robolectric.buildActivity(CountryFeedListActivity.class, intent).setup().get();
        idle();
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        CountryFeedAdapter adapter = activity.adapter;
        // One group per language present, "en" and "it".
        assertEquals(2, adapter.getGroupCount());

        // Group "it" holds Italy (checked) and Italian sport (not).
        View sport = adapter.getChildView(1, 1, true, null, list);
        sport.performClick();
        // A newly checked feed is appended to the end of the list and its key set true.
        assertEquals("en_world,en_tech,it_news,it_sport", prefs.getString("EnabledFEEDS", null));
        assertTrue(prefs.getBoolean("it_sport", false));
        // Child (0, 1) is en_tech. Unchecking it drops it from the list, while the other feeds
        // keep their order.
        adapter.getChildView(0, 1, true, null, list).performClick();
        assertEquals("en_world,it_news,it_sport", prefs.getString("EnabledFEEDS", null));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.searchView).getActionView();
        // The filter ignores case: "SPORT" leaves only group "it", holding only it_sport.
        search.setQuery("SPORT", false);
        assertEquals(1, adapter.getGroupCount());
        assertEquals("it", adapter.getGroup(0));
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("it_sport", adapter.getChild(0, 0));
        // "en" keeps the whole "en" group, both of its feeds.
        search.setQuery("en", false);
        assertEquals("en", adapter.getGroup(0));
        assertEquals(2, adapter.getChildrenCount(0));
        // An empty query brings back every group.
        search.setQuery("", false);
        assertEquals(2, adapter.getGroupCount());
    }

    @Test
    public void settingsAreLeftOnlyWithAFeedEnabled() {
        // A listed feed switched off: the next one still counts.
        prefs.edit().putBoolean("en_world", false).commit();
        PrefsFragmentActivity first = Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get();
        first.onBackPressed();
        assertTrue(first.isFinishing());

        ActivityController<PrefsFragmentActivity> c = Robolectric.buildActivity(PrefsFragmentActivity.class).setup();
        CountryFeedListActivity add = Robolectric.buildActivity(CountryFeedListActivity.class).setup().get();
        ExpandableListView list = add.findViewById(R.id.lvExp);
        // These clicks leave no feed enabled, as the toast below confirms.
        for (int[] row : new int[][]{{0, 0}, {0, 1}, {1, 0}}) {
            add.adapter.getChildView(row[0], row[1], false, null, list).performClick();
        }
        // Pause then resume brings settings back to the front, as after returning from the list,
        // before back is pressed.
        c.pause().resume().get().onBackPressed();
        assertEquals("Enable at least one feed.", ShadowToast.getTextOfLatestToast());
        assertFalse(c.get().isFinishing());

        // Checking a feed again makes it the list.
        add.adapter.getChildView(1, 1, false, null, list).performClick();
        assertEquals("it_sport", prefs.getString("EnabledFEEDS", null));
        c.pause().resume().get().onBackPressed();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void pickingACountryResetsItsFeedsAndReturns10() {
        Intent intent = fromSettings("Change language");
        CountrySelectActivity activity = Robolectric.buildActivity(CountrySelectActivity.class, intent).setup().get();
        idle();
        ListView list = activity.findViewById(android.R.id.list);
        // Row 1 is the "it" country.
        list.performItemClick(list.getChildAt(1), 1, 1);

        // Result 10 with the "Country" extra tells settings that a country was picked; the pick
        // also reset EnabledFEEDS to that country's feeds.
        assertEquals(10, shadowOf(activity).getResultCode());
        assertEquals("it", shadowOf(activity).getResultIntent().getStringExtra("Country"));
        assertTrue(activity.isFinishing());
        assertEquals("it_news,it_sport", prefs.getString("EnabledFEEDS", null));
        // Settings confirm the reset.
        shadowOf(settings).receiveResult(intent, 10, shadowOf(activity).getResultIntent());
        idle();
        assertTrue(PrefsFragmentActivityTest.snackbarShows(settings, "Feeds reset to it"));

        // Up leaves without a pick.
        Activity other = Robolectric.buildActivity(CountrySelectActivity.class).setup().get();
        // Up leaves with result 4 and no country.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertEquals(4, shadowOf(other).getResultCode());
    }

    @Test
    public void theCountryListStaysOneListWhenTheScreenIsRecreated() {
        ActivityController<CountrySelectActivity> c = Robolectric.buildActivity(CountrySelectActivity.class).setup();
        // After recreation the restored fragment must not be joined by a second one added on
        // create.
        c.recreate();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
    }
}
