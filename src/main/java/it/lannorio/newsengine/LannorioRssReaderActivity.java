package it.lannorio.newsengine;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.michaelflisar.gdprdialog.a;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import CustomWebView.MyWebView;
import CustomWebView.MyWebViewAPI21;

import it.lannorio.Preferences.PrefsFragmentActivity;
import it.lannorio.notifications.Notifications;
import it.lannorio.services.ChooserReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AppServices;
import unnamed.AppUtils;
import unnamed.BaseAdsManager;
import unnamed.ConfigListener;
import unnamed.FavoritesPagerAdapter;
import unnamed.FeedArticlesAdapter;
import unnamed.FeedPage;
import unnamed.FeedPagerAdapter;
import unnamed.FeedTab;
import unnamed.R;
import unnamed.LocalizedFeedSettings;
import unnamed.Logger;
import unnamed.NativeAdManager;
import unnamed.NotificationPayload;
import unnamed.SentNotificationStore;
import unnamed.StringResources;

/**
 * The main screen: a page per enabled feed (the loading page until they are fetched), the starred
 * page, the article view with its ads, and the way to the settings. Feeds and ads load once the
 * remote config has arrived.
 */
public class LannorioRssReaderActivity extends AppCompatActivity implements ConfigListener {

    /**
     * This is the request code of the settings screen; onActivityResult ignores any other.
     */
    public static final int REQUEST_SETTINGS = 1;

    /**
     * The ads consent: 2 when personalised ads are consented.
     */
    public int consentState;
    public int zoomHintsLeft;
    public final FeedState feedState = new FeedState();
    /**
     * The furthest list position seen, by list.
     */
    public final Map<String, Integer> feedTagIndex = new HashMap<>();
    /**
     * The handler runs on the main thread; the ads manager and the exit-confirmation reset post to
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdsManager adsManager;
    /**
     * This is the page set shown in the pager; setPage releases the previous one.
     */
    public FeedPage page;
    public ViewPager pager;
    public LinearLayout articleContainer;
    public MyWebView webView;
    /**
     * Back was pressed once on the feed pages, less than two seconds ago.
     */
    public boolean exitPending;

    /**
     * The fonts that CrashWrapperApp sets up through ViewPump apply to this screen's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dark mode and theme are set before super.onCreate so that the inflated views pick them
        // up.
        AdConfigManager adc = AdConfigManager.getInstance();
        adc.updateDarkMode(this);
        adc.applyTheme(this, AppServices.getInstance(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // webView is still null here, so only the window flags and the cache cleaning apply. The
        // text size is set when the article view is first made.
        applySettings();
        setSupportActionBar(findViewById(R.id.toolbar));
        pager = findViewById(R.id.pager);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        articleContainer = findViewById(R.id.articleContainer);
        setPage(new FeedPagerAdapter(this));

        AppServices.initAmplitude(this);
        AppServices.sendUserProperties(this);
        // The consent is read before the ads manager is built, because it is passed to it.
        consentState = a.e().d().getConsent().getValue();
        adsManager = AppServices.createAdsManager(this, handler, consentState);
        // When the config is already there, the setup runs at once. Otherwise this activity waits
        // as the listener, which is cleared in onConfigReceived or onDestroy.
        if (adc.hasAdsConfig()) {
            AppServices.setEnabled(AppServices.isEnabled());
            onConfigReceived(0);
        } else {
            adc.setConfigListener(this);
        }
    }

    /**
     * Runs once: the ads are set up in their containers, the feeds are fetched and a
     * notification's article is opened.
     */
    @Override
    public void onConfigReceived(long receivedTime) {
        // The listener is cleared first, so a later config delivery does not run this setup again.
        AdConfigManager.getInstance().setConfigListener(null);
        adsManager.refreshAds();
        adsManager.bindViews(getResources().getConfiguration(), findViewById(R.id.newsFlipper), findViewById(R.id.bannerFlipper),
                findViewById(R.id.topContainer), findViewById(R.id.bottomContainer),
                findViewById(R.id.leftContainer), findViewById(R.id.rightContainer));
        NativeAdManager.getInstance(this).initialize(this, adsManager);
        loadFeeds();
        showNotificationArticle(getIntent());
    }

    /**
     * Shows the loading page (or the network error when offline) and fetches the enabled feeds
     * in the background; then each gets a page with its articles, or with the network error.
     * The first start enables the default feeds of the device's language.
     */
    public void loadFeeds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        LocalizedFeedSettings feedSettings = new LocalizedFeedSettings(this);
        // Only a missing key counts as a first start; a stored empty list stays the user's choice.
        if (prefs.getString("EnabledFEEDS", null) == null) {
            feedSettings.resetToDefaults(Locale.getDefault().getLanguage());
        }
        final ArrayList<FeedTab> tabs = new ArrayList<>();
        // The ids are comma-separated in the user's order. An id is kept only if its feed is known
        // and its own flag is true.
        for (String id : prefs.getString("EnabledFEEDS", "").split(",")) {
            String[] details = feedSettings.feedDetails.get(id);
            if (details != null && prefs.getBoolean(id, false)) {
                tabs.add(new FeedTab(id, details[0]));
            }
        }
        // The loading page is shown again while fetching, on refresh as well.
        setPage(new FeedPagerAdapter(this));
        // Offline, no fetch starts and the store is refreshed up to now.
        if (AppUtils.isOffline(this)) {
            SentNotificationStore.getInstance().refresh(new Date());
            return;
        }
        // The fetches run one after another on the shared executor, off the main thread. The page
        // work is posted back with runOnUiThread.
        AdConfigManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // There is one entry per tab, in tab order, with null for a failed feed, so index
                // i pairs with tabs.get(i).
                final List<List<NotificationPayload>> articles = new ArrayList<>();
                for (FeedTab tab : tabs) {
                    articles.add(fetchFeed(tab));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < tabs.size(); i++) {
                            if (articles.get(i) != null) {
                                tabs.get(i).adapter = new FeedArticlesAdapter(LannorioRssReaderActivity.this, tabs.get(i), articles.get(i));
                            }
                        }
                        // The store reloads what it knows of articles as old as these, the oldest included.
                        Date oldest = new Date();
                        // With no articles at all, oldest stays the current time.
                        for (List<NotificationPayload> list : articles) {
                            for (int i = 0; list != null && i < list.size(); i++) {
                                oldest = list.get(i).pubDate.before(oldest) ? list.get(i).pubDate : oldest;
                            }
                        }
                        // For example, an oldest article at 5000 ms gives 4999.
                        SentNotificationStore.getInstance().refresh(new Date(oldest.getTime() - 1));
                        addMostRecentTab(tabs, articles);
                        // The old tabs stop hearing the store before the new ones replace them.
                        releaseTabs();
                        feedState.tabs.addAll(tabs);
                        feedState.notifyDataSetChanged();
                        // feedState replaces the loading page, and setPage releases that page.
                        setPage(feedState);
                    }
                });
            }
        });
    }

    /**
     * The articles of a feed as the backend's mirrors list them in /f/ID.json, with the stats
     * server's keys (dates in seconds); null when the feed cannot be fetched.
     */
    public List<NotificationPayload> fetchFeed(FeedTab tab) {
        // Any failure, from the network or from a single malformed item, drops the whole feed to
        // null.
        try {
            JSONArray array = new JSONArray(AppUtils.fetchFromMirrors(this, tab.id + ".json"));
            List<NotificationPayload> articles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                NotificationPayload payload = new NotificationPayload();
                // link is required: getString throws when it is missing, which fails the feed.
                payload.url = item.getString("link");
                payload.title = item.optString("title");
                payload.imageUrl = item.optString("img", null);
                payload.mobileLink = item.optString("mlink", null);
                payload.newsFeed = item.optString("newsfeed", null);
                payload.newsFeedName = item.optString("nfname", null);
                // Seconds become milliseconds, so 60 becomes 60000. A missing date gives 0, the
                // epoch.
                payload.pubDate = new Date(item.optLong("date") * 1000);
                articles.add(payload);
            }
            return articles;
        } catch (Exception e) {
            Logger.error("Feeds", "feed " + tab.id + " not loaded", e);
            return null;
        }
    }

    /**
     * With EnableMR on, the first page is the most recent: the articles of the pages whose feeds
     * MRFeeds names (A: all), merged newest first. Their defaults are those that
     * AdConfigManager.loadRemoteConfig stores from the remote config.
     */
    public void addMostRecentTab(List<FeedTab> tabs, List<List<NotificationPayload>> articles) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The user's EnableMR wins. Without it the remote config's flag decides, and the default
        // is false when neither is stored.
        if (!prefs.getBoolean("EnableMR", prefs.getBoolean("MostRecentFromRemoteConfig", false))) {
            return;
        }
        // "A" anywhere in the list takes every feed.
        List<String> named = Arrays.asList(prefs.getString("MRFeeds", prefs.getString("MRFeedsDefaultFromRemoteConfig", "A")).split(","));
        List<NotificationPayload> merged = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            if (articles.get(i) != null && (named.contains("A") || named.contains(tabs.get(i).id))) {
                merged.addAll(articles.get(i));
            }
        }
        // b is compared with a, so the newest come first. The sort is stable, so equal dates keep
        // the tab order.
        Collections.sort(merged, new Comparator<NotificationPayload>() {
            @Override
            public int compare(NotificationPayload a, NotificationPayload b) {
                return b.pubDate.compareTo(a.pubDate);
            }
        });
        FeedTab tab = new FeedTab("most_recent", getString(StringResources.feed_most_recent));
        tab.adapter = new FeedArticlesAdapter(this, tab, merged);
        // Index 0 makes it the first page.
        tabs.add(0, tab);
    }

    /**
     * Applies the settings to the window and the article view: full screen, the screen kept on,
     * the article text size (wvFontSize, 16 the normal size), and the article view's data cleared
     * when the last cleaning is older than WVCacheClean's days (0: never).
     */
    public void applySettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag is passed as the mask, so only that flag is set or cleared, and turning the
        // setting off undoes it.
        getWindow().setFlags(prefs.getBoolean("FullScreen", false) ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(prefs.getBoolean("KeepScreenOn", false) ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (webView != null) {
            // This is the text zoom in percent, with 16 as 100: 20 gives 125 and 12 gives 75.
            webView.getSettings().setTextZoom(Integer.parseInt(prefs.getString("wvFontSize", "16")) * 100 / 16);
        }
        long days = Long.parseLong(prefs.getString("WVCacheClean", "0"));
        // Days become milliseconds: 7 days is 604,800,000 ms. The product is computed in long.
        if (days > 0 && System.currentTimeMillis() - prefs.getLong("lastDBDeleteTime", 0) > days * 24 * 60 * 60 * 1000L) {
            // Without an article view yet, a new WebView is made just for the cleaning.
            AppUtils.clearWebViewData(prefs, this, webView != null ? webView : new WebView(this));
        }
    }

    /**
     * Drops the feed pages, their lists no longer hearing the store.
     */
    public void releaseTabs() {
        for (FeedTab tab : feedState.tabs) {
            if (tab.adapter != null) {
                // Each adapter is taken off the store, so dropped lists get no more updates.
                SentNotificationStore.getInstance().removeListener(tab.adapter);
            }
        }
        feedState.tabs.clear();
    }

    public void setPage(FeedPage newPage) {
        if (page != null) {
            page.release();
        }
        page = newPage;
        // The cast requires every FeedPage passed here to also be a PagerAdapter.
        pager.setAdapter((PagerAdapter) newPage);
        // The menu is built again because createMenu depends on the page.
        invalidateOptionsMenu();
    }

    /**
     * Opens the article a notification's intent names (extras link, title, newsfeed, nfname,
     * mlink, SOURCE), once.
     */
    public void showNotificationArticle(Intent intent) {
        if (intent.hasExtra("link")) {
            NotificationPayload payload = new NotificationPayload();
            payload.url = intent.getStringExtra("link");
            payload.title = intent.getCharSequenceExtra("title");
            payload.newsFeed = intent.getStringExtra("newsfeed");
            payload.newsFeedName = intent.getStringExtra("nfname");
            payload.mobileLink = intent.getStringExtra("mlink");
            // The extra is removed, so a later call with the same intent opens nothing.
            intent.removeExtra("link");
            showNewsItemAt(payload, intent.getStringExtra("SOURCE"), -1);
        }
    }

    /**
     * Opens an article from a list (from names it, position is its row, -1 for none).
     */
    public void showNewsItemAt(NotificationPayload payload, String from, int position) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("article_title", payload.title)
                    .put("browsed_from", from)
                    .put("source", payload.newsFeed);
            // -1 means there is no list row, so browse_depth is left out.
            if (position > -1) {
                jo.put("browse_depth", position);
            }
            AppServices.logEvent(this, "article:opened", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showNewsItem(payload);
    }

    /**
     * Opens the article in the article view (its mobile version when preferred), marks it
     * visited, tells the stats server, hands it to the ads for targeting and counts it for the
     * interstitials.
     */
    public void showNewsItem(NotificationPayload payload) {
        SentNotificationStore.getInstance().markVisited(payload);
        AppUtils.postEventFromInfo(this, "open", payload);
        // The article view is made on first use; applySettings then gives it the text size.
        if (webView == null) {
            webView = new MyWebViewAPI21(this);
            webView.setWebViewClient(new WebViewClient());
            articleContainer.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            applySettings();
        }
        // The mobile link is preferred by default; without one, the plain url loads.
        boolean preferMobile = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_prefer_amp", true);
        webView.loadUrl(preferMobile && payload.mobileLink != null ? payload.mobileLink : payload.url);
        articleContainer.setVisibility(View.VISIBLE);
        // The ads get the plain url even when the mobile link is shown.
        adsManager.setTrackingUrl(payload.url, payload.pubDate);
        adsManager.showInterstitial();
    }

    /**
     * Offers the article to the apps that share text; the app chosen reaches ChooserReceiver.
     */
    public void shareArticle(String title, String url, String from, int position, boolean sponsored) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        Intent chosen = new Intent(this, ChooserReceiver.class);
        chosen.setAction("it.lannorio.share.SHARE_ACTION");
        chosen.putExtra("eventName", "article:shared");
        chosen.putExtra("article_title", title);
        chosen.putExtra("browsed_from", from);
        chosen.putExtra("browse_depth", position);
        chosen.putExtra("sponsored", sponsored);
        // Mutable, so the system can add the chosen app to it.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, chosen, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        startActivity(Intent.createChooser(send, getString(StringResources.share_dialog_title), pi.getIntentSender()));
    }

    public void showFavoriteSnack(boolean isFavorite, boolean isCorrect) {
        int message;
        if (isFavorite) {
            message = isCorrect ? StringResources.snack_message_saved_favorite : StringResources.snack_message_saved_favorite_error;
        } else {
            message = isCorrect ? StringResources.snack_message_removed_favorite : StringResources.snack_message_removed_favorite_error;
        }
        Snackbar.make(pager, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showReadLaterSnack(boolean mark, boolean isCorrect) {
        int message;
        if (mark) {
            message = isCorrect ? StringResources.snack_message_marked_read_later : StringResources.snack_message_marked_read_later_error;
        } else {
            message = isCorrect ? StringResources.snack_message_unmarked_read_later : StringResources.snack_message_unmarked_read_later_error;
        }
        Snackbar.make(pager, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        page.createMenu(this, pager.getCurrentItem(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The current page handles its own items first.
        if (page.onMenuItemSelected(this, item)) {
            return true;
        }
        if (item.getItemId() == R.id.menuStarred) {
            setPage(new FavoritesPagerAdapter(this));
            return true;
        }
        if (item.getItemId() == R.id.menuSettings) {
            startActivityForResult(new Intent(this, PrefsFragmentActivity.class), REQUEST_SETTINGS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The settings return what changed: 0x40 the notifications, 0x10/0x20 appearance (the screen
     * is built again; the text font, 0x20, only applies at the app's next start), 2 the images and
     * 4 the other settings (the pages are built again), 8 the ad model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        // Notifications are rescheduled before any recreate returns, so a combined change still
        // reaches them.
        if (AppUtils.hasFlag(resultCode, 0x40)) {
            Notifications.rescheduleNotifications(this);
        }
        if (AppUtils.hasFlag(resultCode, 0x20)) {
            Toast.makeText(this, getResources().getString(StringResources.Restart_app_apply_changes), Toast.LENGTH_LONG).show();
        }
        // The new activity applies the settings and loads the feeds itself, so the remaining flags
        // are skipped.
        if (AppUtils.hasFlag(resultCode, 0x10 | 0x20)) {
            recreate();
            return;
        }
        applySettings();
        if (AppUtils.hasFlag(resultCode, 2 | 4)) {
            loadFeeds();
        }
        // The new ad model is loaded before the layout is redone for the current configuration.
        if (AppUtils.hasFlag(resultCode, 8)) {
            adsManager.loadAdModel();
            adsManager.updateLayout(getResources().getConfiguration());
        }
    }

    /**
     * Back closes the article, then leaves the starred page; with ExitConfirmation on, the feed
     * pages are left only when Back is pressed again within two seconds.
     */
    @Override
    public void onBackPressed() {
        if (articleContainer.getVisibility() == View.VISIBLE) {
            // Hiding the container keeps the web view for the next article.
            articleContainer.setVisibility(View.GONE);
        } else if (page instanceof FavoritesPagerAdapter) {
            // The feed pages come back as they were, without a new fetch.
            setPage(feedState);
        } else if (!exitPending && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ExitConfirmation", true)) {
            exitPending = true;
            Toast.makeText(this, StringResources.exitConfirmationToast, Toast.LENGTH_SHORT).show();
            // The flag clears after 2000 ms; a second Back before then leaves.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        adsManager.onPause();
        AppServices.getInstance(this).pauseAds(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adsManager.onResume();
        AppServices.getInstance(this).resumeAds(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adsManager.initialized) {
            adsManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        AdConfigManager adc = AdConfigManager.getInstance();
        // The listener is cleared only while it is still this activity, so another listener is not
        // dropped.
        if (adc.configListener == this) {
            adc.setConfigListener(null);
        }
        // The tabs are released separately because the page shown may be a page other than the
        // feeds.
        page.release();
        releaseTabs();
        super.onDestroy();
    }

    /**
     * The feed pages, one per tab.
     */
    public class FeedState extends PagerAdapter implements FeedPage {
        public final ArrayList<FeedTab> tabs = new ArrayList<>();

        @Override
        public String getPageId() {
            return "feeds";
        }

        @Override
        public boolean createMenu(LannorioRssReaderActivity activity, int position, Menu menu) {
            return false;
        }

        @Override
        public boolean onMenuItemSelected(LannorioRssReaderActivity activity, MenuItem item) {
            return false;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).name;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FeedTab tab = tabs.get(position);
            View feed = getLayoutInflater().inflate(R.layout.single_feed, container, false);
            // A feed page exists only after the fetch, so its progress bar is hidden.
            feed.findViewById(R.id.progressBar).setVisibility(View.GONE);
            RecyclerView list = feed.findViewById(R.id.list);
            list.setLayoutManager(new PreCachingLayoutManager(LannorioRssReaderActivity.this));
            // A tab without an adapter failed to fetch and shows the network error instead.
            if (tab.adapter != null) {
                list.setAdapter(tab.adapter);
            } else {
                TextView label = feed.findViewById(R.id.textLabel);
                label.setText(StringResources.network_error);
                label.setVisibility(View.VISIBLE);
            }
            ((SwipeRefreshLayout) feed.findViewById(R.id.swipe_up_refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull to refresh fetches every feed again, not only this one.
                    loadFeeds();
                }
            });
            container.addView(feed);
            return feed;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
