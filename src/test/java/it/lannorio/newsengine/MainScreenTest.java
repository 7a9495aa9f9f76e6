/*
 * Robolectric tests of LannorioRssReaderActivity, the main screen, served by a local Backend
 * running from the stubs data. The remote config file written once per class points the stats and
 * feed servers at that backend and sets AdsConfig to ADS. setUp fetches that config, runs the
 * app's own start down on the main looper, then resets the config listener, reloads the config and
 * drops the SentNotificationStore singleton. await polls the main looper, startWithFeeds waits for
 * the feed page to show rows, and the other helpers read rows, tabs, texts and analytics events.
 * chooseSettings drives a settings round trip and hands its result code back. The tests cover
 * loading and offline starts, opening, starring, saving and sharing articles, acting on settings
 * flags, and where ads show within the day's counts.
 */
package it.lannorio.newsengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import backend.Backend;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.lannorio.Preferences.PrefsFragmentActivity;
import it.lannorio.Preferences.PrefsFragmentActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfigManager;
import unnamed.AppSettingsFragment;
import unnamed.AppUtils;
import unnamed.FavoritesPagerAdapter;
import unnamed.FeedPagerAdapter;
import unnamed.R;
import unnamed.NativeAdManager;
import unnamed.NewsAdManager;
import unnamed.NotificationPayload;
import unnamed.RecyclerViewHolder;
import unnamed.SentNotificationStore;
import unnamed.StringResources;
import unnamed.UrlRecord;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/** The main screen through LannorioRssReaderActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The first world article in the backend data; it shows up in backend events, the visited
     * check and the shared text.
     */
    static final String WORLD_1 = "https://example.org/world/markets-rally";
    /** The default ads config but for its native ad rows, so the lists hold just the articles. */
    static final String ADS = "{\"configName\":\"default\",\"banners\":-100,\"interstitials\":3,\"interstitial\":[1]}";
    /**
     * One backend for the whole class, started before the first test and stopped after the last.
     */
    static Backend backend;
    Application app;
    SharedPreferences prefs;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Serves the files under stubs/backend/data; url() gives the address that the config
        // written below points to.
        backend = new Backend(0, new File("stubs/backend/data")).start();
        File rc = File.createTempFile("remote-config", ".json");
        rc.deleteOnExit();
        // JSONObject.quote makes ADS a JSON string, so AdsConfig holds the ads config as text and
        // not as a nested object.
        Files.writeString(rc.toPath(), "{\"STATS_URL\": \"" + backend.url() + "\", \"SERVERS_ARRAY\": [\"" + backend.url() + "\"], \"AdsConfig\": " + JSONObject.quote(ADS) + "}");
        System.setProperty("remote_config_url", rc.getPath());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Cleared so that test classes running later in the same JVM don't pick up this file.
        System.clearProperty("remote_config_url");
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // Waits until the fetch task has completed, with or without success; a failure does not
        // stop the test.
        await(FirebaseRemoteConfig.getInstance().fetchAndActivate()::isComplete);
        // The app's own start (config chain and its timeout) runs out before each test.
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 100 ms give 4 seconds of main-looper time. The short real sleeps let
            // background threads advance between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // Drops any listener an earlier test's activity set, so no listener from an old activity
        // is called.
        AdConfigManager.getInstance().setConfigListener(null);
        AdConfigManager.getInstance().loadRemoteConfig(app);
        // Each test gets a new store, without the favourites and visits of earlier tests.
        SentNotificationStore.instance = null;
    }

    /** Runs the main looper until done holds, for up to 10 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, in both looper time and real time: 10 seconds. A condition
        // still false at the end fails the assert below.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static LannorioRssReaderActivity start(Intent intent) {
        return Robolectric.buildActivity(LannorioRssReaderActivity.class, intent).setup().get();
    }

    static LannorioRssReaderActivity startWithFeeds() throws InterruptedException {
        LannorioRssReaderActivity activity = start(new Intent());
        // Ready once the activity has switched from the loading page to the feed pages and the
        // list holds at least one row.
        await(() -> activity.page == activity.feedState && rows(activity).getChildCount() > 0);
        return activity;
    }

    static RecyclerView rows(LannorioRssReaderActivity activity) {
        // The first view with id list under the pager.
        return activity.pager.findViewById(R.id.list);
    }

    static RecyclerViewHolder row(LannorioRssReaderActivity activity, int position) {
        return (RecyclerViewHolder) rows(activity).findViewHolderForAdapterPosition(position);
    }

    /** Whether a text is on the screen. */
    static boolean shows(View view, String text) {
        // isShown excludes texts inside hidden views, unlike the check in the settings tests.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(LannorioRssReaderActivity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static String tab(LannorioRssReaderActivity activity, int position) {
        return ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).getText().toString();
    }

    static FirebaseAnalytics.Event lastEvent(String name) {
        // Goes through every event and keeps the last one with the name, or null when there is
        // none.
        FirebaseAnalytics.Event found = null;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(null).events) {
            found = name.equals(event.name) ? event : found;
        }
        return found;
    }

    @Test
    public void plainStartShowsTheLoadingPageUntilTheConfigAndFeedsArriveThenTheArticles() throws Exception {
        // Without an ads config the activity stays on the loading page until the next two calls.
        AdConfigManager.getInstance().adsConfigJson = null;
        LannorioRssReaderActivity activity = start(new Intent());
        assertTrue(activity.page instanceof FeedPagerAdapter);
        assertEquals(View.VISIBLE, activity.pager.findViewById(R.id.progressBar).getVisibility());
        assertTrue(shows(activity, "Loading..."));

        AdConfigManager.getInstance().loadRemoteConfig(app);
        // The config arrives only now, which lets the feeds load.
        AdConfigManager.getInstance().notifyConfigReceived(0);
        await(() -> activity.page == activity.feedState && rows(activity).getChildCount() > 0);
        // One page per enabled feed of the device's language, named from the feed settings.
        assertEquals("en_world,en_tech", prefs.getString("EnabledFEEDS", null));
        // Two pages, one per enabled feed of the device's language.
        assertEquals(2, activity.feedState.getCount());
        assertEquals("World", tab(activity, 0));
        assertEquals("Technology", tab(activity, 1));
        assertTrue(shows(activity, "Markets rally as rates hold"));
        assertEquals("World", row(activity, 0).sourceText.getText().toString());
        assertTrue(row(activity, 0).dateText.getText().toString().endsWith("ago"));
        // Only the three world articles: ADS has no native ad positions, so no ad rows are mixed
        // in.
        assertEquals(3, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void offlineStartShowsTheNetworkError() throws Exception {
        // With no active network the start ends in the error text and not on the loading page.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LannorioRssReaderActivity activity = start(new Intent());
        await(() -> shows(activity, app.getString(unnamed.StringResources.network_error)));
        assertTrue(activity.page instanceof FeedPagerAdapter);
        // The progress bar is hidden once the error shows.
        assertEquals(View.GONE, activity.pager.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void offlineStartThenClearingTheFavoritesOnTheStarredPage() throws Exception {
        NotificationPayload starred = new NotificationPayload();
        starred.url = WORLD_1;
        starred.title = "Markets rally as rates hold";
        // Stored before the start, so the starred page can show it while offline.
        SentNotificationStore.getInstance().markFavorite(starred, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LannorioRssReaderActivity activity = start(new Intent());
        shadowOf(activity).clickMenuItem(R.id.menuStarred);
        await(() -> shows(activity, starred.title.toString()));
        shadowOf(activity).clickMenuItem(25);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shows(activity, "No favourite articles yet"));
    }

    @Test
    public void aFeedArticleOpensItsMobileVersion() throws Exception {
        // Only en_tech is enabled, so row 0 is a technology article.
        prefs.edit().putString("EnabledFEEDS", "en_tech").putBoolean("en_tech", true).commit();
        LannorioRssReaderActivity activity = startWithFeeds();
        row(activity, 0).itemView.performClick();
        await(() -> activity.webView != null);
        // The article's mobile link is loaded, not its main one.
        assertEquals("https://m.example.org/tech/new-phone", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aFeedNoMirrorServesShowsTheNetworkErrorOnItsPage() throws Exception {
        // A data dir holding only en_world's feed file, so this server cannot serve en_tech.
        File data = Files.createTempDirectory("backend").toFile();
        new File(data, "f").mkdir();
        Files.copy(new File("stubs/backend/data/f/en_world.json").toPath(), new File(data, "f/en_world.json").toPath());
        Backend partial = new Backend(0, data).start();
        try {
            // This server is the only one tried, so en_tech has nowhere else to load from.
            AdConfigManager.getInstance().setServers(new String[]{partial.url()});
            LannorioRssReaderActivity activity = startWithFeeds();
            assertEquals(2, activity.feedState.getCount());
            // The second page exists, with a tab, but has no adapter.
            assertNull(activity.feedState.tabs.get(1).adapter);
            activity.pager.setCurrentItem(1);
            await(() -> shows(activity, app.getString(unnamed.StringResources.network_error)));
        } finally {
            // Stopped in finally even when an assert above fails.
            partial.stop();
        }
    }

    @Test
    public void anArticleOpensFromTheListAndTurnsGrey() throws Exception {
        LannorioRssReaderActivity activity = startWithFeeds();
        row(activity, 0).itemView.performClick();
        // Waits until the backend has recorded an open event for this link.
        await(() -> backend.events.toString().contains("\"action\":\"open\",\"link\":\"" + WORLD_1));

        assertEquals(View.VISIBLE, activity.articleContainer.getVisibility());
        assertEquals(WORLD_1, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(SentNotificationStore.getInstance().isVisited(WORLD_1));
        assertEquals("en_world", lastEvent("article_opened").params.getString("browsed_from"));
        assertEquals(0, lastEvent("article_opened").params.getInt("browse_depth"));
        // The opened article's row turns light grey, and only that row: the next row keeps its
        // colour.
        await(() -> row(activity, 0).titleText.getCurrentTextColor() == Color.LTGRAY);
        assertTrue(row(activity, 1).titleText.getCurrentTextColor() != Color.LTGRAY);

        activity.onBackPressed();
        // Back closes the article first, before leaving the page.
        assertEquals(View.GONE, activity.articleContainer.getVisibility());
    }

    @Test
    public void aNotificationsIntentOpensItsArticle() throws Exception {
        // The extras a notification's intent carries.
        Intent intent = new Intent(app, LannorioRssReaderActivity.class)
                .putExtra("link", "https://example.org/tech/phones").putExtra("title", "New phones")
                .putExtra("newsfeed", "en_tech").putExtra("ts", 1L).putExtra("nfname", "Technology")
                .putExtra("mlink", "https://m.example.org/tech/phones").putExtra("SOURCE", "notification");
        LannorioRssReaderActivity activity = start(intent);
        await(() -> activity.webView != null);
        // The mobile version is preferred by default.
        assertEquals("https://m.example.org/tech/phones", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.articleContainer.getVisibility());
        assertEquals("notification", lastEvent("article_opened").params.getString("browsed_from"));
        // The visit is recorded some time after the page has loaded, hence the wait.
        await(() -> SentNotificationStore.getInstance().isVisited("https://example.org/tech/phones"));
    }

    @Test
    public void aFavoriteShowsOnTheStarredPageUntilTheFavoritesAreCleared() throws Exception {
        LannorioRssReaderActivity activity = startWithFeeds();
        row(activity, 0).star.performClick();
        await(() -> shows(activity, "Added to the favourites"));

        shadowOf(activity).clickMenuItem(R.id.menuStarred);
        assertTrue(activity.page instanceof FavoritesPagerAdapter);
        await(() -> shows(activity, "Markets rally as rates hold"));
        assertEquals("Favourites", tab(activity, 0));
        // Only starred articles show here, so the second world article does not.
        assertFalse(shows(activity, "Storm warning for the coast"));

        shadowOf(activity).clickMenuItem(25);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shows(activity, "No favourite articles yet"));
        assertFalse(shows(activity, "Markets rally as rates hold"));

        activity.onBackPressed();
        // Back from the favourites returns to the same feed pages object, not a new one.
        assertTrue(activity.page == activity.feedState);
    }

    @Test
    public void readLaterMarksTheArticle() throws Exception {
        LannorioRssReaderActivity activity = startWithFeeds();
        row(activity, 1).readLater.performClick();
        await(() -> shows(activity, "Saved to read later"));
        UrlRecord record = UrlRecord.getRealm().where(UrlRecord.class).equalTo("url", "https://example.org/world/storm-warning").findFirst();
        // Read later is stored as the record's read flag.
        assertTrue(record.getRead());

        row(activity, 1).readLater.performClick();
        await(() -> shows(activity, "Removed from read later"));
        // A second click clears the flag to false instead of deleting the record, so findFirst
        // still finds it.
        assertFalse(UrlRecord.getRealm().where(UrlRecord.class).equalTo("url", "https://example.org/world/storm-warning").findFirst().getRead());
    }

    @Test
    public void shareOffersTheArticleAndTheChosenAppReachesChooserReceiver() throws Exception {
        LannorioRssReaderActivity activity = startWithFeeds();
        row(activity, 0).share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a line break, then the link.
        assertEquals("Markets rally as rates hold\n" + WORLD_1, send.getStringExtra(Intent.EXTRA_TEXT));

        IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        // Sending a result with EXTRA_CHOSEN_COMPONENT acts as the user choosing an app in the
        // chooser; the component named is arbitrary.
        sender.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("mail.app", "mail.app.Send")), null, null);
        await(() -> lastEvent("article_shared") != null);
        assertEquals("en_world", lastEvent("article_shared").params.getString("browsed_from"));
        assertEquals(0, lastEvent("article_shared").params.getInt("browse_depth"));
    }

    @Test
    public void theSettingsResultFlagsAreActedOn() throws Exception {
        LannorioRssReaderActivity activity = startWithFeeds();
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PrefsFragmentActivity.class.getName(), settings.getComponent().getClassName());

        // 4: the feeds load again; 0x40: the notifications are scheduled again.
        prefs.edit().putString("EnabledFEEDS", "en_tech").putString("NotificationSetting", "4").commit();
        // Cancelled first, so the check below can only pass if the new result scheduled the work
        // again.
        WorkManager.getInstance(app).cancelAllWorkByTag("NotificationJob");
        // 4 | 0x40 is 0x44: both actions in one result.
        shadowOf(activity).receiveResult(settings, 4 | 0x40, null);
        assertTrue(activity.page instanceof FeedPagerAdapter);
        await(() -> activity.page == activity.feedState && activity.feedState.getCount() == 1 && "Technology".equals(tab(activity, 0)));
        assertTrue(notificationsScheduled());

        // 8: the ad model is read again and the ads laid out for it and today's counts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newsFlipper).getVisibility());
        // No banners left for today, so acting on flag 8 hides the banner area.
        prefs.edit().putInt("curdayBanners", 0).commit();
        shadowOf(activity).receiveResult(settings, 8, null);
        assertEquals(View.GONE, activity.findViewById(R.id.newsFlipper).getVisibility());

        // 0x10 (appearance): the screen is built again.
        shadowOf(activity).receiveResult(settings, 0x10, null);
        // The appearance flag rebuilds the screen, which finishes and destroys this activity.
        await(activity::isDestroyed);
    }

    boolean notificationsScheduled() throws Exception {
        boolean scheduled = false;
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag("NotificationJob").get()) {
            // Any single enqueued job with the tag is enough.
            scheduled |= info.getState() == WorkInfo.State.ENQUEUED;
        }
        return scheduled;
    }

    /** Opens the settings from the menu, chooses the values (key, value, ...) there and returns. */
    static void chooseSettings(LannorioRssReaderActivity activity, Object... choices) {
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<PrefsFragmentActivity> controller = Robolectric.buildActivity(PrefsFragmentActivity.class, intent).setup();
        PrefsFragmentActivity settings = controller.get();
        AppSettingsFragment f = PrefsFragmentActivityTest.open(settings);
        // Choices come in key and value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < choices.length; i += 2) {
            PrefsFragmentActivityTest.choose(f.findPreference((String) choices[i]), choices[i + 1]);
        }
        settings.onBackPressed();
        // Settings are paused before the result is delivered, as when the main screen returns to
        // the front.
        controller.pause();
        // The result code is whatever flags the choices left in settings.
        shadowOf(activity).receiveResult(intent, shadowOf(settings).getResultCode(), null);
    }

    @Test
    public void theSettingsChosenApplyToTheMainScreen() throws Exception {
        LannorioRssReaderActivity activity = startWithFeeds();
        chooseSettings(activity, "fontSize", "14", "imgPosition", "R", "ImagesDownload", "N", "KeepScreenOn", true, "EnableMR", true, "WVCacheClean", "1");
        await(() -> activity.page == activity.feedState && row(activity, 1) != null);
        // The most recent page comes first, with both feeds' articles, newest first.
        assertEquals("Most recent", tab(activity, 0));
        // Five rows: the articles of both feeds together, with no ad rows.
        assertEquals(5, rows(activity).getAdapter().getItemCount());
        assertEquals("A new phone with a bigger battery", row(activity, 1).titleText.getText().toString());
        RecyclerViewHolder row = row(activity, 0);
        // Text size in pixels divided by scaledDensity gives back the 14 sp chosen.
        assertEquals(14f, row.titleText.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
        // Position "R" puts the image after the title in the row, at child index 1.
        assertEquals(1, ((ViewGroup) row.itemView).indexOfChild(row.image));
        // With image download set to "N" no image is shown.
        assertEquals(View.GONE, row.image.getVisibility());
        assertTrue(AppUtils.hasFlag(activity.getWindow().getAttributes().flags, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        // Waits until lastDBDeleteTime is set after these choices.
        await(() -> prefs.getLong("lastDBDeleteTime", 0) > 0);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first back only shows the exit confirmation; the activity keeps running.
        assertEquals(app.getString(StringResources.exitConfirmationToast), ShadowToast.getTextOfLatestToast());

        // 0x40 with 0x10/0x20: the notifications are scheduled again, then the screen is rebuilt.
        WorkManager.getInstance(app).cancelAllWorkByTag("NotificationJob");
        // NotificationSetting adds 0x40 and fontText adds 0x30, so the result is 0x70.
        chooseSettings(activity, "NotificationSetting", "8", "fontText", "B");
        assertTrue(notificationsScheduled());
        assertEquals(app.getString(StringResources.Restart_app_apply_changes), ShadowToast.getTextOfLatestToast());
        await(activity::isDestroyed);
    }

    @Test
    public void theArticleBannerAndTheInterstitialShowPerAdModelAndDailyCount() throws Exception {
        LannorioRssReaderActivity activity = startWithFeeds();
        // The cast assumes the ads manager is a NewsAdManager.
        NewsAdManager ads = (NewsAdManager) activity.adsManager;
        assertEquals(1, ads.adModel);
        row(activity, 0).itemView.performClick();
        await(() -> ads.portraitState == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newsFlipper).getVisibility());
        // The banner is the first child of the top container.
        assertTrue(((ViewGroup) activity.findViewById(R.id.topContainer)).getChildAt(0) instanceof AdView);
        // The default config shows an interstitial at the second article read, of 3 a day.
        await(() -> ads.interstitialAd != null);
        activity.onBackPressed();
        row(activity, 1).itemView.performClick();
        // The interstitial is shown at the second article opened, and the day's interstitial count
        // then reads 2.
        await(() -> prefs.getInt("curdayInterstitials", 0) == 2);
        // A shown interstitial is not kept.
        assertNull(ads.interstitialAd);
        // The native ads model shows no article banner.
        ads.adModel = 4;
        // The layout is worked out again for the model changed by hand above.
        ads.updateLayout(activity.getResources().getConfiguration());
        assertEquals(View.GONE, activity.findViewById(R.id.newsFlipper).getVisibility());
    }

    @Test
    public void noBannerOrInterstitialOnceTodaysCountsAreUsedUp() throws Exception {
        // Today's day of year, so the zero counts are taken as today's and are not reset as a new
        // day's.
        prefs.edit().putInt("ADSDayOfYear", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                .putInt("curdayBanners", 0).putInt("curdayInterstitials", 0).commit();
        LannorioRssReaderActivity activity = startWithFeeds();
        row(activity, 0).itemView.performClick();
        activity.onBackPressed();
        row(activity, 1).itemView.performClick();
        await(() -> activity.webView != null && "https://example.org/world/storm-warning".equals(shadowOf(activity.webView).getLastLoadedUrl()));
        assertEquals(View.GONE, activity.findViewById(R.id.newsFlipper).getVisibility());
        // No banner was added to the top container.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.topContainer)).getChildCount());
        // Nor after a rotation.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(landscape);
        assertEquals(View.GONE, activity.findViewById(R.id.newsFlipper).getVisibility());
        // No MobileAds log line may contain "shown over".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobileAds")) {
            assertFalse(item.msg, item.msg.contains("shown over"));
        }
    }

    @Test
    public void adRowsShowAtTheConfiguredPositionsUntilTodaysCountsAreUsedUp() throws Exception {
        // The ads manager outlives activities: a fresh one, as at the app's start.
        NativeAdManager.instance = null;
        // Without consent to personalised ads the NP positions apply.
        AdConfigManager.getInstance().setAdsConfig(app, "{\"natives\":3,\"native\":[0],\"NPnatives\":3,\"NPnative\":[1],\"taboolas\":3,\"taboola\":[3]}");
        LannorioRssReaderActivity activity = startWithFeeds();
        RecyclerView list = rows(activity);
        // Native ad at position 1, the NP position, and the sponsored unit at 3, as set just
        // above.
        await(() -> shows(list.findViewHolderForAdapterPosition(1).itemView, "Sponsored")
                && shows(list.findViewHolderForAdapterPosition(3).itemView, "Stand-in sponsored item"));
        // Three articles plus two ad rows give five.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Markets rally as rates hold", row(activity, 0).titleText.getText().toString());
        // A tap on the native ad's button is an ad click.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemCallToAction).performClick();
        // The click is logged with AdMob as its source.
        assertEquals("AdMob", lastEvent("ad_sponsored_content_clicked").params.getString("source"));
        // Row 2 is the second article, moved down by the ad at 1.
        row(activity, 2).itemView.performClick();
        await(() -> activity.webView != null && "https://example.org/world/storm-warning".equals(shadowOf(activity.webView).getLastLoadedUrl()));
        activity.onBackPressed();

        // Both of today's counts used up; after a reload the list holds only the three articles.
        prefs.edit().putInt("curdayNatives", 0).putInt("curdayTaboolas", 0).commit();
        activity.loadFeeds();
        await(() -> activity.page == activity.feedState && rows(activity).getChildCount() > 0);
        assertEquals(3, rows(activity).getAdapter().getItemCount());
        assertFalse(shows(activity, "Sponsored") || shows(activity, "Stand-in sponsored item"));
    }

    @Test
    public void aRequestBeforeTheFirstStartIsPlacedOnceAndNativeRowsWaitForTheLoader() throws Exception {
        NativeAdManager.instance = null;
        AdConfigManager.getInstance().setAdsConfig(app, "{\"natives\":3,\"native\":[0],\"NPnatives\":3,\"NPnative\":[1],\"taboolas\":3,\"taboola\":[3]}");
        // No native ads left today when the request is placed.
        prefs.edit().putInt("ADSDayOfYear", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).putInt("curdayNatives", 0).commit();
        NativeAdManager ads = NativeAdManager.getInstance(app);
        // A request made before any activity exists, for section 5.
        ads.requestAd(app, 5, 0, new LinearLayout(app), true);
        startWithFeeds();
        // A second start: the request still ends up as a single loaded entry for section 5.
        LannorioRssReaderActivity activity = startWithFeeds();
        assertEquals(1, ads.loadedAds.stream().filter(e -> e.sectionId == 5).count());

        // Native ads allowed again after the start: the rows wait, as there is no loader yet.
        prefs.edit().putInt("curdayNatives", 3).commit();
        activity.loadFeeds();
        await(() -> activity.page == activity.feedState && row(activity, 1) != null);
        // Extra looper time, so the count below is not read before late rows are added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5, rows(activity).getAdapter().getItemCount());
    }
}
