/*
 * Holds the app's process-wide ad, server and theme settings in one eagerly created singleton.
 * loadRemoteConfig reads remote keys, sets the server, stats and push URLs, applies the ads JSON
 * through setAdsConfig, and persists the most-recent choices to the default shared preferences.
 * Daily ad quotas live in those preferences under "curday*" keys: each count getter first calls
 * resetDailyCountsIfNeeded, which reseeds them from the parsed counts when the day changes, and
 * the decrement methods lower them, with -100 meaning uncapped. Third-party setup, Realm and
 * PrettyTime run on the shared cached thread pool, and each stores a Future that the wait methods
 * or getPrettyTime block on. HTTP clients are cached per timeout and share one disk cache, and
 * blacklist loading runs as a background task that replaces the blacklist field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.webkit.WebViewFeature;

import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ocpsoft.prettytime.PrettyTime;

public class AdConfigManager {
    /**
     * The can* methods reach counts through this instance rather than through this, so they read
     * the same state however they are called.
     */
    public static final AdConfigManager instance = new AdConfigManager();
    public String pushUrl;
    public String[] servers;
    public PrettyTime prettyTime;
    public ConfigListener configListener;
    public String statsUrl;
    public boolean darkMode;
    public String baseUrl;
    /**
     * Daily quotas parsed from the ads JSON. A missing banners or interstitials key yields -100,
     * which means no cap. A missing natives or taboolas key yields 0, which blocks that ad type.
     * These values seed the "curday*" preference entries.
     */
    public int bannerCount;
    public int interstitialCount;
    public int nativeCount;
    public int taboolaCount;
    /**
     * Set only in setAdsConfig from the "NP"-prefixed keys. When such a key is missing, each one
     * takes the matching non-NP value.
     */
    public int npBannerCount;
    public int npInterstitialCount;
    public int npNativeCount;
    public int npTaboolaCount;
    /**
     * Rebuilt on every setAdsConfig call. When an NP key is missing, the NP list is the same
     * object as the non-NP list, so changing one changes the other.
     */
    public ArrayList<Integer> interstitialIds;
    public ArrayList<Integer> nativeIds;
    public ArrayList<Integer> taboolaIds;
    public ArrayList<Integer> npInterstitialIds;
    public ArrayList<Integer> npNativeIds;
    public ArrayList<Integer> npTaboolaIds;

    /**
     * Start at 2 and only go down through tryConsume*; nothing here refills them.
     */
    public int bannerRetries;
    public int interstitialRetries;

    public boolean configLoaded;
    public String lastUrl;
    public ArrayList<String> blacklist;
    /**
     * Lowest latency recorded by selectFasterServer and the URL that had it. A value of 0 or less
     * means no sample has been recorded yet.
     */
    public long fastestLatency;
    public String fastestServer;
    /**
     * The last JSON text that setAdsConfig parsed, or null if none has been parsed; hasAdsConfig
     * checks this.
     */
    public String adsConfigJson;
    public String defaultAdsConfig;
    public boolean picassoInitialized;
    /**
     * Stays null until loadRemoteConfig runs; after that every branch there assigns it.
     */
    public Boolean mostRecentByDefault;
    public String mostRecentFeeds;
    public String configName = "undef";


    public int reserved;

    /**
     * Set to true by the background init tasks, or at once when a feature is disabled. The wait
     * methods return immediately once their flag is true.
     */
    public boolean mobileAdsReady = false;
    public boolean applovinReady = false;
    public boolean audienceReady = false;
    public boolean realmReady = false;
    public Future mobileAdsFuture;
    public Future applovinInitFuture;
    public Future audienceInitFuture;
    public Future realmInitFuture;
    public Future prettyTimeFuture;

    /**
     * URL of the last submitted blacklist job, used so the same URL is not fetched twice in a row.
     */
    public String lastBlacklistUrl;

    /**
     * Cached copy of the "ShowNewButton" preference; null means it has not been read yet.
     */
    public Boolean showNewButton;

    /**
     * One client per timeout in milliseconds, created lazily by createHttpClient.
     */
    public HashMap<Long, OkHttpClient> httpClients;
    public Cache httpCache;
    /**
     * Unbounded cached pool shared by every background init task and by blacklist loading.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    {
        // Defaults before any configuration loads: two retries of each kind, and null for values
        // that are read later from remote config or preferences.
        picassoInitialized = false;
        bannerRetries = 2;
        interstitialRetries = 2;
        mostRecentByDefault = null;
        mostRecentFeeds = null;
        lastBlacklistUrl = null;
        showNewButton = null;
        mobileAdsFuture = null;
    }

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * Returns the builder unchanged. createHttpClient passes every new client's builder through
     * here before build().
     */
    public static OkHttpClient.Builder configureClient(Context context, OkHttpClient.Builder builder) {
        return builder;
    }

    public ArrayList<String> getBlacklist() {
        return blacklist;
    }

    /**
     * Reads remote keys in a fixed order, so one call refreshes servers, URLs, ad quotas,
     * analytics switches and most-recent defaults. It must run before code that depends on servers
     * or counts being remote-driven.
     */
    public void loadRemoteConfig(Context context) {
        String serversArr = AppServices.getRemoteString(context, "SERVERS_ARRAY");
        // An empty string means the key is unset, so the current servers, such as fallbacks, are
        // kept. An empty JSON array or a parse error also leaves them unchanged.
        if (!"".equals(serversArr)) {
            Logger.debug("RemoteConfigSRVRS_ARRAY", "Get String: " + serversArr);
            try {
                JSONArray jsonServers = new JSONArray(serversArr);
                if (jsonServers.length() > 0) {
                    String[] newServers = new String[jsonServers.length()];
                    for(int i = 0; i < jsonServers.length(); i++) {
                        newServers[i] = jsonServers.getString(i);
                    }
                    setServers(newServers);
                    // String.join needs API level 26, so the log line is skipped on older devices.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Logger.debug("RemoteConfigSRVRS_ARRAY", "Got new servers array: " + String.join(" ", newServers));
                    }
                }
            } catch (JSONException e) {
                Logger.debug("RemoteConfigSRVRS_ARRAY", "JSON Error " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Logger.debug("RemoteConfigSRVRS_ARRAY", "Got Default value");
        }
        String statsUrl = AppServices.getRemoteString(context,"STATS_URL");
        // An empty value clears the URL to null instead of keeping a previous one.
        if (!"".equals(statsUrl)) {
            setStatsUrl(statsUrl);
        } else {
            setStatsUrl(null);
        }
        String pushUrl = AppServices.getRemoteString(context,"PUSH_URL");
        if (!"".equals(pushUrl)) {
            setPushUrl(pushUrl);
        } else {
            setPushUrl(null);
        }
        String adsConfig = AppServices.getRemoteString(context,"AdsConfig");
        // The bundled default is applied first so that every field holds a value even if the
        // remote JSON is missing or broken. The remote JSON then overwrites those fields and is
        // saved only if it parses. For example, a remote value of {"banners":3} parses, so the
        // result is bannerCount 3, interstitialCount -100 and nativeCount 0, and that text is
        // saved.
        setAdsConfig(context, getDefaultAdsConfig(context));
        if (adsConfig != null && !adsConfig.isEmpty() && setAdsConfig(context, adsConfig)) {
            saveAdsConfig(context, adsConfig);
        }
        String amplitude = AppServices.getRemoteString(context, "Amplitude");
        Logger.info("AMPL", "Amplitude config: " + amplitude);
        // The switch turns on for "true" or "enabled" in any case, or for any text starting with
        // an uppercase P. For example, "Prod" enables it but "prod" does not; every other value
        // turns it off.
        if (amplitude != null && !amplitude.isEmpty() && (amplitude.equalsIgnoreCase("True") || amplitude.equalsIgnoreCase("Enabled") || amplitude.startsWith("P"))) {
            AppServices.setEnabled(true);
        } else {
            AppServices.setEnabled(false);
        }
        String amplitudeAuto = AppServices.getRemoteString(context, "AmplitudeAllEvents");
        Logger.info("AMPL", "Amplitude all events config: " + amplitudeAuto);
        if (amplitudeAuto != null && !amplitudeAuto.isEmpty() && (amplitudeAuto.equalsIgnoreCase("True") || amplitudeAuto.equalsIgnoreCase("Enabled") || amplitudeAuto.startsWith("P"))) {
            AppServices.setAllEventsEnabled(true);
        } else {
            AppServices.setAllEventsEnabled(false);
        }
        String mostrecentdef = AppServices.getRemoteString(context, "MostRecentRCDefault");
        // Only "Y" or "N", in any case, override the resource default. Null or any other text
        // falls back to R.bool.enableMRByDefault.
        if (mostrecentdef == null) {
            mostRecentByDefault = context.getResources().getBoolean(R.bool.enableMRByDefault);
        } else if (mostrecentdef.equalsIgnoreCase("Y")) {
            mostRecentByDefault = true;
        } else if (mostrecentdef.equalsIgnoreCase("N")) {
            mostRecentByDefault = false;
        } else {
            mostRecentByDefault = context.getResources().getBoolean(R.bool.enableMRByDefault);
        }
        String mrfeeds = AppServices.getRemoteString(context, "MRFeedsDefault");
        if (mrfeeds == null || mrfeeds.isEmpty()) {
            mostRecentFeeds = context.getResources().getString(StringResources.MRFeedsDefault);
        } else {
            mostRecentFeeds = mrfeeds;
        }

        // commit writes synchronously, so the values are on disk when this method returns. Every
        // branch above assigns mostRecentByDefault, so unboxing it here never sees null.
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putBoolean("MostRecentFromRemoteConfig", mostRecentByDefault).putString("MRFeedsDefaultFromRemoteConfig", mostRecentFeeds).commit();
    }

    public boolean hasAdsConfig() {
        return adsConfigJson != null;
    }

    /**
     * When the feature is disabled, the method marks it ready without storing a future, so
     * waitApplovinInit returns at once because the flag is already true.
     */
    public void initApplovin(final Context context) {
        if (!AdRequestDecorator.isEnabled()) {
            applovinReady = true;
            return;
        }
        // Cleared before submitting so that waitApplovinInit blocks on the new future instead of
        // returning early.
        applovinReady = false;
        applovinInitFuture = executor.submit(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("initApplovin");
                AdRequestDecorator.init(context);
                applovinReady = true;
            }
        });
    }

    public void initAudienceNetwork(final Context context, boolean async) {
        if (!AudienceNetworkHelper.isEnabled(context)) {
            audienceReady = true;
            return;
        }
        audienceReady = false;
        // With async false, init runs on the caller's thread and the method returns only after
        // audienceReady is set.
        if (async) {
            audienceInitFuture = executor.submit(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("initAudienceNetwork");
                    AudienceNetworkHelper.init(context);
                    audienceReady = true;
                }
            });
            return;
        }
        AudienceNetworkHelper.init(context);
        audienceReady = true;
    }

    public void initMobileAds(final Context context) {
        Logger.debug("MobileAds","initMobileAds");
        // Submits only once per process. Later calls do nothing even if the first initialization
        // failed, so mobileAdsReady would then stay false.
        if (mobileAdsFuture == null) {
            mobileAdsFuture = executor.submit(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("initMobileAds");
                    MobileAds.initialize(context);
                    // Volume is set to zero and muted after initialize, so ads start silent.
                    MobileAds.setAppVolume(0.0f);
                    MobileAds.setAppMuted(true);
                    Logger.info("MobileAds", "Initialized muted");
                    mobileAdsReady = true;
                }
            });
        }
    }

    /**
     * Each call replaces prettyTimeFuture. getPrettyTime waits on that future when prettyTime is
     * still null, so this must run before any such call.
     */
    public void initPrettyTime() {
        prettyTimeFuture = executor.submit(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("initPrettyTime");
                prettyTime = new PrettyTime();
            }
        });
    }

    /**
     * waitRealmInit blocks on realmInitFuture, so this must be called first unless realmReady is
     * already true.
     */
    public void initRealm(final Context context) {
        realmInitFuture = executor.submit(new Runnable() {
            @Override
            public void run() {
                Realm.init(context);
                realmReady = true;
            }
        });
    }

    /**
     * Uses the array resource when it has a non-empty first entry. Otherwise it builds a one-entry
     * array holding baseUrl, so servers is never null or empty after this returns.
     */
    public void loadFallbackServers(Context context) {
        baseUrl = context.getString(StringResources.burl);
        try {
            servers = context.getResources().getStringArray(R.array.fallbackServers);
        } catch (Exception ex) {
            servers = null;
        }
        if (servers == null || servers.length < 1 || servers[0].isEmpty()) {
            servers = new String[1];
            servers[0] = baseUrl;
        }
    }

    /**
     * Null or empty URLs are ignored. A URL equal to the previous one is not resubmitted, while a
     * different URL starts a new BlacklistLoader on the shared executor.
     */
    public void fetchBlacklist(Context context, String url) {
        if (url != null && !url.isEmpty()){
            if (lastBlacklistUrl == null || !lastBlacklistUrl.equals(url)) {
                lastBlacklistUrl = url;
                getExecutor().submit(new BlacklistLoader(context, url));
            }
        }
    }

    /**
     * The preference value "A" follows the system night mode by mapping it to "D" or "L". Any
     * value other than L or D leaves darkMode as it was.
     */
    public void updateDarkMode(Context context) {
        if (!supportsDarkMode(context)) {
            darkMode = false;
        } else {
            String darkModeStr = PreferenceManager.getDefaultSharedPreferences(context).getString("appColorTheme", context.getString(StringResources.pref_app_color_theme_default_value));
            if ("A".equals(darkModeStr)) {
                darkModeStr = ((context.getResources().getConfiguration().uiMode) & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "D" : "L";
            }
            if ("L".equals(darkModeStr)) {
                darkMode = false;
            } else if ("D".equals(darkModeStr)) {
                darkMode = true;
            }
        }
    }

    /**
     * The listener must be registered through setConfigListener beforehand; otherwise the call
     * only logs a warning.
     */
    public void notifyConfigReceived(long receivedTime) {
        if (configListener != null) {
            configListener.onConfigReceived(receivedTime);
        } else {
            Logger.warn("LANNORIO", "Warning, notifyConfigReceived called but callback not set");
        }
    }

    /**
     * Returns false only for null or unparsable input, and in that case the fields stay as they
     * were. Otherwise each missing or malformed key falls back on its own and the method returns
     * true. For example, if "interstitials" is 4 but the "interstitial" array is missing, the
     * catch resets interstitialCount to -100, so a count is kept only when its ID array also
     * parses.
     */
    public boolean setAdsConfig(Context context, String jsonConfig) {
        Logger.info("AdsConfig", "setAdsConfig: " + jsonConfig);
        if (jsonConfig == null) {
            return false;
        }
        JSONObject adConfig;
        try {
            adConfig = new JSONObject(jsonConfig);
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            e.printStackTrace();
            return false;
        }
        // set analytics config name
        try {
            configName = adConfig.getString("configName");
            // The Firebase user property is set in every case; the second property is set only
            // when AppServices analytics is enabled.
            AppServices.getInstance(context).setFirebaseUserProperty(context, "ad_config", configName);
            if (AppServices.isEnabled()) {
                AppServices.setUserProperty("ad_config", configName);
            }
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            configName = "undef";
        }
        // banners
        try {
            bannerCount = adConfig.getInt("banners");
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            bannerCount = -100;
        }

        // interstitial
        interstitialIds = new ArrayList<>();
        // If the array fails partway through, the IDs read so far stay in the list while the count
        // is reset.
        try {
            interstitialCount = adConfig.getInt("interstitials");
            JSONArray jsonArr = adConfig.getJSONArray("interstitial");
            for (int i = 0; i < jsonArr.length(); i++) {
                interstitialIds.add(jsonArr.getInt(i));
            }
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            interstitialCount = -100;
        }

        // native
        nativeIds = new ArrayList<>();
        try {
            nativeCount = adConfig.getInt("natives");
            JSONArray jsonArr = adConfig.getJSONArray("native");
            for (int i = 0; i < jsonArr.length(); i++) {
                nativeIds.add(jsonArr.getInt(i));
            }
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            // Unlike banners and interstitials, a missing native count falls back to 0, which
            // makes canShowNative return false.
            nativeCount = 0;
        }

        // taboola
        taboolaIds = new ArrayList<>();
        try {
            taboolaCount = adConfig.getInt("taboolas");
            JSONArray jsonArr = adConfig.getJSONArray("taboola");
            for (int i = 0; i < jsonArr.length(); i++) {
                taboolaIds.add(jsonArr.getInt(i));
            }
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            taboolaCount = 0;
        }

        // NP banners
        try {
            npBannerCount = adConfig.getInt("NPbanners");
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            // The fallback reads bannerCount, so banners must be parsed before this block.
            npBannerCount = bannerCount;
        }

        // NP interstitial
        try {
            npInterstitialCount = adConfig.getInt("NPinterstitials");
            JSONArray jsonArr = adConfig.getJSONArray("NPinterstitial");
            // The new list is created only after both reads succeed. On failure npInterstitialIds
            // becomes the same list object as interstitialIds.
            npInterstitialIds = new ArrayList<>();
            for (int i = 0; i < jsonArr.length(); i++) {
                npInterstitialIds.add(jsonArr.getInt(i));
            }
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            npInterstitialCount = interstitialCount;
            npInterstitialIds = interstitialIds;
        }

        // NP native
        try {
            npNativeCount = adConfig.getInt("NPnatives");
            // Here the list is created before the array is read. Either way the catch replaces it
            // with nativeIds on failure.
            npNativeIds = new ArrayList<>();
            JSONArray jsonArr = adConfig.getJSONArray("NPnative");
            for (int i = 0; i < jsonArr.length(); i++) {
                npNativeIds.add(jsonArr.getInt(i));
            }
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            npNativeCount = nativeCount;
            npNativeIds = nativeIds;
        }

        // NP taboola
        try {
            npTaboolaCount = adConfig.getInt("NPtaboolas");
            npTaboolaIds = new ArrayList<>();
            JSONArray jsonArr = adConfig.getJSONArray("NPtaboola");
            for (int i = 0; i < jsonArr.length(); i++) {
                npTaboolaIds.add(jsonArr.getInt(i));
            }
        } catch (JSONException e) {
            Logger.error("AdsConfig", "Error while parsing config", e);
            npTaboolaCount = taboolaCount;
            npTaboolaIds = taboolaIds;
        }

        // Stored only at the end, so hasAdsConfig turns true only after a full pass, even if every
        // key fell back to its default.
        adsConfigJson = jsonConfig;
        return true;
    }

    /**
     * apply writes in the background, while the in-memory value used by shouldShowNewButton
     * updates at once.
     */
    public void setShowNewButton(Context context, boolean shouldShowNewBtn) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putBoolean("ShowNewButton", shouldShowNewBtn).apply();
        showNewButton = shouldShowNewBtn;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }

    public void setServers(String[] servers) {
        this.servers = servers;
    }

    public void setStatsUrl(String statsUrl) {
        this.statsUrl = statsUrl;
    }

    /**
     * Reads darkMode as it stands, so updateDarkMode must run first for a changed preference to
     * take effect. A null appServices skips the analytics and crash-log calls.
     */
    public void applyTheme(Context context, AppServices appServices) {
        if (darkMode) {
            context.setTheme(R.style.myapp_darkTheme);
            if (appServices != null) {
                appServices.setFirebaseUserProperty(context, "colorTheme", "Dark");
                AppServices.logCrashMessage("Dark Mode on");
            }
        } else {
            context.setTheme(R.style.myapp_lightTheme);
            if (appServices != null) {
                appServices.setFirebaseUserProperty(context, "colorTheme", "Light");
                AppServices.logCrashMessage("Dark Mode off");
            }
        }
    }

    /**
     * Keeps the strictly lowest latency. For example, samples of 120, 80 and 150 leave 80 and its
     * URL. A tie keeps the server recorded first.
     */
    public void selectFasterServer(String url, long latency) {
        if ((fastestLatency <= 0) || (latency < fastestLatency)) {
            fastestLatency = latency;
            fastestServer = url;
        }
    }

    /**
     * Returns true at most as many times as the starting budget, which is twice with the defaults.
     */
    public boolean tryConsumeInterstitialRetry() {
        if (interstitialRetries > 0) {
            interstitialRetries--;
            return true;
        }
        return false;
    }

    public boolean tryConsumeBannerRetry() {
        if (bannerRetries > 0) {
            bannerRetries--;
            return true;
        }
        return false;
    }

    /**
     * The count from getBannerCount is today's remaining quota. -100 means no cap, and 0 or any
     * negative value other than -100 blocks the ad. The same rule holds for the interstitial,
     * native and Taboola checks below.
     */
    public boolean canShowBanner(Context context) {
        int bannerCount = AdConfigManager.getInstance().getBannerCount(context);
        return (bannerCount == -100) || (bannerCount > 0);
    }



    public boolean canShowInterstitial(Context context) {
        int interstitialCount = AdConfigManager.getInstance().getInterstitialCount(context);
        return (interstitialCount == -100) || (interstitialCount > 0);
    }


    public boolean canShowNative(Context context) {
        int nativeCount = AdConfigManager.getInstance().getNativeCount(context);
        return (nativeCount == -100) || (nativeCount > 0);
    }

    /**
     * Read from preferences on first use with a default of true, then served from the cached
     * field.
     */
    public boolean shouldShowNewButton(Context context) {


        if (showNewButton == null) {
            showNewButton = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("ShowNewButton",true);
        }
        return Boolean.TRUE.equals(showNewButton);
    }

    public boolean canShowTaboola(Context context) {
        int taboolaCount = AdConfigManager.getInstance().getTaboolaCount(context);
        return (taboolaCount == -100) || (taboolaCount > 0);
    }

    /**
     * Stores the raw JSON under "AdsConfig"; nothing in this class reads it back.
     */
    public void saveAdsConfig(Context context, String jsonConfig) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putString("AdsConfig", jsonConfig).apply();
    }

    /**
     * Returns at once if the flag is set. Otherwise it blocks on the future: interruption is
     * logged and the wait repeats, so an interrupt cannot end it, while a task failure ends the
     * wait without setting the flag. The Mobile Ads and Realm waits below work the same way.
     */
    public void waitApplovinInit() {
        boolean exit = this.applovinReady;
        while (!exit) {
            try {
                applovinInitFuture.get();
                exit = true;
            } catch (ExecutionException e) {
                e.printStackTrace();
                exit = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void waitMobileAdsInit() {
        Logger.debug("MobileAds","waitMobileAdsInitDone");
        boolean exit = this.mobileAdsReady;
        while (!exit) {
            try {
                Logger.debug("MobileAds","suspending");
                mobileAdsFuture.get();
                exit = true;
                Logger.debug("MobileAds","awaken");
            } catch (ExecutionException e) {
                e.printStackTrace();
                exit = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void waitRealmInit() {
        boolean exit = this.realmReady;
        while (!exit) {
            try {
                realmInitFuture.get();
                exit = true;
            } catch (ExecutionException e) {
                e.printStackTrace();
                exit = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares only the day of the year. For example, a stored 45 and a current 46 reseed every
     * "curday*" entry from the current fields, discarding that day's decrements. The default of -1
     * means nothing has been stored yet. The same day number exactly one year later does not
     * trigger a reset.
     */
    public final void resetDailyCountsIfNeeded(SharedPreferences sharedPreferences) {
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int expectedDayOfYear = sharedPreferences.getInt("ADSDayOfYear", -1);
        if ((expectedDayOfYear == -1) || (expectedDayOfYear != dayOfYear)) {
            sharedPreferences.edit()
                    .putInt("ADSDayOfYear", dayOfYear)
                    .putInt("curdayBanners", bannerCount)
                    .putInt("curdayInterstitials", interstitialCount)
                    .putInt("curdayNatives", nativeCount)
                    .putInt("curdayTaboolas", taboolaCount)
                    .commit();
        }

    }

    /**
     * Dark mode is available when the resource flag forces it or when the WebView supports forced
     * dark.
     */
    public boolean supportsDarkMode(Context context) {
        return (context.getResources().getBoolean(R.bool.darkModeAlwaysEnabled) || WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK));
    }

    /**
     * Skips the -100 no-cap sentinel and stops once the count reaches -90. For example, 1 becomes
     * 0, which blocks banners, and further calls store -1, -2 and so on down to -90, so the stored
     * value never reaches -100. The other decrement methods follow the same rule.
     */
    public void decrementBannerCount(Context context) {
        int curCount = getBannerCount(context);
        if ((curCount != -100) && (curCount > -90)) {
            curCount--;
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("curdayBanners", curCount).commit();
        }
    }

    public void decrementInterstitialCount(Context context) {
        int curCount = getInterstitialCount(context);
        if ((curCount != -100) && (curCount > -90)) {
            curCount--;
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("curdayInterstitials", curCount).commit();
        }
    }

    public void decrementNativeCount(Context context) {
        int curCount = getNativeCount(context);
        if ((curCount != -100) && (curCount > -90)) {
            curCount--;
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("curdayNatives", curCount).commit();
        }
    }

    public void decrementTaboolaCount(Context context) {
        int curCount = getTaboolaCount(context);
        if ((curCount != -100) && (curCount > -90)) {
            curCount--;
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("curdayTaboolas", curCount).commit();
        }
    }

    /**
     * Resets the daily values if needed, then reads the stored value, falling back to the parsed
     * field when the key is absent. The other count getters follow the same pattern.
     */
    public int getBannerCount(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        resetDailyCountsIfNeeded(sharedPreferences);
        return sharedPreferences.getInt("curdayBanners", bannerCount);
    }

    public int getInterstitialCount(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        resetDailyCountsIfNeeded(sharedPreferences);
        return sharedPreferences.getInt("curdayInterstitials", interstitialCount);
    }

    public int getNativeCount(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        resetDailyCountsIfNeeded(sharedPreferences);
        return sharedPreferences.getInt("curdayNatives", nativeCount);
    }

    public int getTaboolaCount(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        resetDailyCountsIfNeeded(sharedPreferences);
        return sharedPreferences.getInt("curdayTaboolas", taboolaCount);
    }

    /**
     * Loaded from the string resource once and then cached in defaultAdsConfig.
     */
    public String getDefaultAdsConfig(Context context) {
        if (defaultAdsConfig == null) {
            defaultAdsConfig = context.getString(StringResources.DefaultAdsConfig);
        }
        return defaultAdsConfig;
    }

    public OkHttpClient getHttpClient(Context context) {
        // The default client uses a 5000 ms connect, read and write timeout and is shared with
        // createHttpClient's cache.
        return createHttpClient(context, 5000L);
    }

    /**
     * Returns the cached client for this timeout or builds one. Every client shares the single
     * disk cache in the "lannorio-cache" directory, prefers HTTP/2 over HTTP/1.1, and accepts
     * modern TLS, compatible TLS and cleartext connections.
     */
    public OkHttpClient createHttpClient(final Context context, final long timeout) {
        if (httpClients == null) {
            httpClients = new HashMap<>();
        }
        OkHttpClient httpClient = httpClients.get(timeout);
        if (httpClient == null) {
            File cacheDir = new File(context.getCacheDir(), "lannorio-cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            if (httpCache == null) {
                // 50 * 1024 * 1024 = 52,428,800 bytes, fixed when the first client is built.
                final long diskLimit = 50 * 1024 * 1024;
                httpCache = new Cache(cacheDir, diskLimit);
            }
            List<Protocol> protocols = new ArrayList<>();
            protocols.add(Protocol.HTTP_2);
            protocols.add(Protocol.HTTP_1_1);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                    .protocols(protocols)
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .cache(httpCache);
            httpClient = configureClient(context, builder).build();
            // The first client built becomes Picasso's downloader. If setting the singleton
            // throws, the flag stays false and the next newly built client retries.
            if (!picassoInitialized) {
                try {
                    Picasso picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(httpClient)).build();
                    Picasso.setSingletonInstance(picasso);
                    picassoInitialized = true;
                } catch (Exception e) {
                    Logger.info("PicassoInit", e.getMessage());
                }
            }
            httpClients.put(timeout, httpClient);
        }
        return httpClient;
    }

    /**
     * Blocks on prettyTimeFuture only when prettyTime is still null. It returns null if that task
     * failed, and initPrettyTime must have run first.
     */
    public PrettyTime getPrettyTime() {
        if (prettyTime == null) {
            boolean exit = false;
            while (!exit) {
                try {
                    prettyTimeFuture.get();
                    exit = true;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    exit = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return prettyTime;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String[] getServers() {
        return servers;
    }

    public String getStatsUrl() {
        return statsUrl;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Runs on the shared executor. It downloads the list when the "blist" file is missing or was
     * fetched for a different URL, then reads the file line by line into the outer blacklist
     * field.
     */
    public class BlacklistLoader implements Runnable {

        public String url;
        public Context context;

        public BlacklistLoader(Context context, String url) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void run() {
            File blistFile = new File(context.getFilesDir(), "blist");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            try {
                boolean download = false;
                if (!blistFile.exists()) {
                    download = true;
                } else if (!sharedPreferences.getString("LastBlackListUrl", "").equals(url)){
                    download = true;
                }
                if (download) {
                    Logger.warn("LANNORIO","BLIST Fetching blacklist: " + url);
                    // A blocking call on the background thread using the shared 5-second client.
                    Response response = AdConfigManager.getInstance().getHttpClient(context.getApplicationContext()).newCall(new Request.Builder().url(url).build()).execute();
                    ResponseBody body = response.body();
                    if (body != null) {
                        // An error status keeps the file on disk and leaves the URL to be fetched again.
                        try {
                            if (response.isSuccessful()) {
                                BufferedSink fileSink = Okio.buffer(Okio.sink(blistFile));
                                try {
                                    fileSink.writeAll(body.source());
                                } finally {
                                    fileSink.close();
                                }
                                // The URL is recorded only after the file is fully written, so a
                                // failed write leads to another download on the next run.
                                sharedPreferences.edit().putString("LastBlackListUrl", url).commit();
                            }
                        } finally {
                            body.close();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Loading runs even when the download failed or was skipped, so an older file is still
            // used; a missing file is only logged.
            Logger.warn("LANNORIO","BLIST Loading blacklist " + sharedPreferences.getString("LastBlackListUrl", "Not downloaded yet"));
            try {
                BufferedReader in = new BufferedReader(
                        new FileReader(blistFile));
                ArrayList<String> newBlacklist = new ArrayList<>();
                String str;

                while ((str = in.readLine()) != null) {
                    newBlacklist.add(str);
                }
                // An empty file leaves the previous list in place, so getBlacklist keeps returning
                // it, or null if nothing was ever loaded.
                if (newBlacklist.size() > 0) {
                    blacklist = newBlacklist;
                }

                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
