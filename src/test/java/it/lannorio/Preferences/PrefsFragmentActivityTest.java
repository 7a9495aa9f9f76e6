/*
 * Robolectric tests of the settings screen, PrefsFragmentActivity with its AppSettingsFragment.
 * setUp seeds the default preferences with ad model "1" and two enabled English feeds, and empties
 * the analytics events the tests read. Each test builds the activity and looks up the fragment by
 * its tag once the main looper has run. It then picks values, clicks entries or confirms dialogs,
 * and checks summaries, prefsChangedFlags, the result code set on back, the logged "settings_edit"
 * events and snackbars. The static helpers open, choose and snackbarShows are public so that the
 * feed and main screen tests drive the same screen the same way.
 */
package it.lannorio.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.lannorio.newsengine.MainScreenTest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppSettingsFragment;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PrefsFragmentActivityTest {

    SharedPreferences prefs;
    List<FirebaseAnalytics.Event> events;

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The settings' defaults are what the app's first start (CrashWrapperApp) left.
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // commit writes synchronously, so the seeded values are in place before any activity built
        // after this reads them.
        prefs.edit().putString("AdModel", "1").putString("EnabledFEEDS", "en_world,en_tech")
                .putBoolean("en_world", true).putBoolean("en_tech", true).commit();
        events = FirebaseAnalytics.getInstance(ctx).events;
        // Emptied here so an index of 0 or the last event refers to what the test itself caused.
        events.clear();
    }

    public static AppSettingsFragment open(PrefsFragmentActivity activity) {
        // Runs the fragment transaction the activity posted during setup; without it
        // findFragmentByTag can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (AppSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("PrefFrag");
    }

    /** Chooses a value as the preference's own dialog or switch does it. */
    public static void choose(Preference p, Object value) {
        // Stores the value only when the change listener accepts it, as the preference's own click
        // handling does. A rejected value leaves the old one in place.
        if (p.callChangeListener(value)) {
            // Anything that is not a ListPreference is cast to TwoStatePreference, so any other
            // preference type throws ClassCastException here.
            if (p instanceof ListPreference) ((ListPreference) p).setValue((String) value);
            else ((TwoStatePreference) p).setChecked((Boolean) value);
        }
    }

    static Preference byTitle(AppSettingsFragment f, String title) {
        // Searches only the feeds category. The first child with a matching title wins, and no
        // match fails the test with the title in its message.
        PreferenceGroup feeds = f.findPreference("pref_key_feeds_category_settings");
        for (int i = 0; i < feeds.getPreferenceCount(); i++) {
            if (title.contentEquals(feeds.getPreference(i).getTitle())) return feeds.getPreference(i);
        }
        throw new AssertionError("no " + title);
    }

    static void confirmDialog() {
        // The latest dialog is the one opened by the click just before, so this must run right
        // after that click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the activity shows a snackbar with the text; then lets it go, as the manager queues the next one behind it. */
    public static boolean snackbarShows(Activity activity, String text) {
        // Checks before advancing time. The 5 seconds let this snackbar time out, so a later call
        // sees the next queued one instead of this one.
        boolean shown = shows(activity.getWindow().getDecorView(), text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shown;
    }

    static boolean shows(View v, String text) {
        // contentEquals compares characters, so styled text such as a Spanned matches a plain
        // String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void openingShowsSummariesAndTheAdModelsTheFlagsAllow() {
        prefs.edit().putString("ImagesDownload", "W").putString("fontText", "B").commit();
        AppSettingsFragment f = open(Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get());

        // The summary is the entry for the stored value: "W" seeded above reads as "Only on
        // Wi-Fi".
        assertEquals("Only on Wi-Fi", f.findPreference("ImagesDownload").getSummary());
        assertEquals("Bold", f.findPreference("fontText").getSummary());
        assertEquals("Normal", f.findPreference("fontSize").getSummary());
        assertEquals("Light", f.findPreference("appColorTheme").getSummary());
        assertEquals("Once a day", f.findPreference("NotificationSetting").getSummary());
        assertEquals("1.0", f.findPreference("AppVersion").getSummary());
        // Every ad type is enabled, so all four models are offered.
        ListPreference adModel = f.findPreference("AdModel");
        // Entries and values are checked position by position, so "Native ads" must pair with "4".
        assertArrayEquals(new CharSequence[]{"Banners", "Interstitials", "Banners and interstitials", "Native ads"}, adModel.getEntries());
        assertArrayEquals(new CharSequence[]{"1", "2", "3", "4"}, adModel.getEntryValues());
        // Several languages: feeds can be added and the language changed.
        assertNotNull(byTitle(f, "Add feeds"));
        assertNotNull(byTitle(f, "Change language"));
    }

    @Test
    public void changingPreferencesLogsEditsAndSetsTheResultFlags() {
        PrefsFragmentActivity activity = Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get();
        AppSettingsFragment f = open(activity);
        // Each row holds a key, the value chosen, the flags expected for that choice alone and the
        // analytics feature name. For example, fontText sets 0x30, which is 0x10 | 0x20.
        Object[][] cases = {
                {"appTheme", "P", 0x10, "app_theme"},
                {"fontText", "B", 0x30, "font_text"},
                {"AdModel", "4", 8, "ad_model"},
                {"NotificationSetting", "8", 0x40, "notification"},
                {"KeepScreenOn", true, 4, "keep_screen_on"},
        };
        for (Object[] c : cases) {
            // Reset per row, so each assert sees only that row's bits and not those OR'ed in by
            // earlier rows.
            activity.prefsChangedFlags = 0;
            events.clear();
            choose(f.findPreference((String) c[0]), c[1]);
            // The key is the assertion message, so a failure names the preference whose flags
            // differ.
            assertEquals((String) c[0], (int) (Integer) c[2], activity.prefsChangedFlags);
            assertEquals("settings_edit", events.get(0).name);
            assertEquals(c[3], events.get(0).params.getString("feature"));
            // Both sides go through String.valueOf, so a Boolean true and a logged "true" compare
            // equal.
            assertEquals(String.valueOf(c[1]), String.valueOf(events.get(0).params.get("new_value")));
        }
        assertEquals("Bold", f.findPreference("fontText").getSummary());
        // On back the flags become the result code: the last row left exactly 4, since the flags
        // were zeroed before it.
        activity.onBackPressed();
        assertEquals(4, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFirstVisitAfterTheFirstStartChangesNothing() throws Exception {
        // The app's start is over once its remote config has arrived.
        MainScreenTest.await(() -> prefs.getBoolean("initial_start_event_sent", false));
        // Cleared after the start has finished, so only events from this visit count.
        events.clear();
        PrefsFragmentActivity activity = Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get();
        open(activity);
        activity.onBackPressed();
        // A result of 0 tells the main screen that nothing needs reloading.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertTrue(events.isEmpty());
    }

    /** The settings of an app with a single language, whose feeds are the Italian ones. */
    public static class OneLanguageSettings extends PrefsFragmentActivity {
        /**
         * Built once and cached, so every getResources call returns the same wrapper.
         */
        Resources oneLanguage;

        @Override
        public Resources getResources() {
            if (oneLanguage == null) {
                Resources r = super.getResources();
                // Shares the real assets, metrics and configuration; only the two arrays below are
                // replaced, and every other lookup goes to the real resources.
                oneLanguage = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String[] getStringArray(int id) {
                        if (id == R.array.supportedLanguages) return new String[]{"it"};
                        if (id == R.array.supportedLocalizationsFeeds) return new String[]{"feeds_it"};
                        return super.getStringArray(id);
                    }
                };
            }
            return oneLanguage;
        }
    }

    @Test
    public void resetFeedsInTheOneLanguageBranch() {
        PrefsFragmentActivity activity = Robolectric.buildActivity(OneLanguageSettings.class).setup().get();
        AppSettingsFragment f = open(activity);

        byTitle(f, "Reset feeds").performClick();
        confirmDialog();

        // With "it" as the only language, a reset enables that language's feeds,
        // "it_news,it_sport", and sets the key of each feed.
        assertEquals("it_news,it_sport", prefs.getString("EnabledFEEDS", null));
        assertTrue(prefs.getBoolean("it_sport", false));
        // A reset sets the feeds-reload flag 4 and no other bit.
        assertEquals(4, activity.prefsChangedFlags);
        assertEquals("change_language_or_region", events.get(events.size() - 1).params.getString("feature"));
        assertTrue(snackbarShows(activity, "Feeds reset to it"));
    }

    @Test
    public void clearCacheNow() {
        PrefsFragmentActivity activity = Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get();
        AppSettingsFragment f = open(activity);

        f.findPreference("ClearCacheNow").performClick();
        confirmDialog();
        // Gives work that the clear posted with a delay up to 250 ms the chance to run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        // A timestamp above 0 shows that the clear ran and recorded when it did.
        assertTrue(prefs.getLong("lastDBDeleteTime", 0) > 0);
        assertEquals(4, activity.prefsChangedFlags);
        assertEquals("clear_cache_cookies", events.get(events.size() - 1).params.getString("feature"));
        assertTrue(snackbarShows(activity, "Cache and cookies cleared"));
    }

    /** FileProvider keeps an authority's roots for the process, while each test has its own cache dir. */
    static void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static cache through reflection. Emptying it makes the
        // provider build its roots again from this test's own cache dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void theMaliciousAdReportSharesTheLogThroughTheFileProvider() throws Exception {
        PrefsFragmentActivity activity = Robolectric.buildActivity(PrefsFragmentActivity.class).setup().get();
        forgetFileProviderRoots();
        // The finally empties the cache again even when sending fails, so no roots from here carry
        // into later tests.
        try {
            activity.sendLogcatByEmail();
        } finally {
            forgetFileProviderRoots();
        }
        // The activity starts a chooser; the send intent itself travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://it.lannorio.newsengine.provider/cache/logcat.txt", log.toString());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
