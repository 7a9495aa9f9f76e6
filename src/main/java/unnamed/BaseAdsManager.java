/*
 * Abstract base that decides which ad areas and formats an activity shows, from an integer ad
 * model taken from a resource default or, when allowed, a stored preference. The constructor loads
 * the model. bindViews must then store the flippers and containers before updateLayout or
 * onConfigurationChanged use them. Subclasses load and display the ads through the abstract hooks.
 * This class keeps the interstitial counters in default SharedPreferences and persists a tracking
 * URL only when consentState is 2.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.util.Calendar;
import java.util.Date;

public abstract class BaseAdsManager implements AdsCallbacks {

    /**
     * Only the value 2 enables tracking URL handling: the constructor restores a saved URL and
     * setTrackingUrl accepts new ones only in that state.
     */
    public final int consentState;
    public final Handler handler;

    public final Activity activity;
    public RelativeLayout topContainer;
    public RelativeLayout bottomContainer;
    public ViewFlipper newsFlipper;
    public ViewFlipper bannerFlipper;
    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;

    /**
     * Set by reloadNewsAd for the orientation just reloaded; nothing in this class clears them.
     */
    public boolean landscapeReloaded = false;
    public boolean portraitReloaded = false;
    public boolean interstitialShown = false;
    public boolean bannerLoaded = false;

    public String persInterstitialId;
    public int nonPersInterstitialInterval;
    public String nonPersInterstitialId;
    public String trackingUrl;
    /**
     * Models 1 to 5 follow updateLayout's log names: 1 banners, 2 interstitials, 3 mix, 4 native
     * ads, 5 banners on the first page; any other value shows nothing.
     */
    public int adModel;
    public int persInterstitialInterval;
    public int persInterstitialStart;
    public int nonPersInterstitialStart;

    /**
     * Guards bindViews so the views are stored and the first layout is applied only once per
     * manager.
     */
    public boolean initialized;

    public BaseAdsManager(final Activity activity, final Handler handler, int consentState) {
        this.activity = activity;
        this.handler = handler;
        this.consentState = consentState;
        initialized = false;
        // Restores the URL that setTrackingUrl saved under key tUrl.
        if (consentState == 2) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            trackingUrl = sharedPreferences.getString("tUrl", null);
        }
        // The model must be known before any layout call, because updateLayout and
        // onConfigurationChanged switch on it without reloading it.
        loadAdModel();
    }

    /**
     * Decides whether the current article should get an interstitial, and advances a per-day read
     * counter, so each call counts as one article read. Model 2 returns true at once and leaves
     * the counter untouched.
     */
    public boolean shouldShowInterstitial() {
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        Logger.debug("AdsManager", "shouldShowInterstitial called");
        if (adModel == 2) {
            prepareInterstitial();
            Logger.debug("AdsManager", "shouldShowInterstitial ad model interstitial -> true");
            return true;
        }
        if (adConfigManager.canShowInterstitial(activity) && adConfigManager.interstitialIds != null) {
            prepareInterstitial();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // The counter resets when the day of the year changes: the first call on a new day
            // stores that day and uses count 0. With interstitialIds {0, 3}, calls on one day see
            // counts 0, 1, 2 and 3, so the first and fourth calls return true.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int lastInterstitialDay = prefs.getInt("prefDateLastInterstitialShown", -1);
            int articleCount = 0;
            if (currentDay != lastInterstitialDay) {
                prefs.edit().putInt("prefDateLastInterstitialShown", currentDay).apply();
            } else {
                articleCount = prefs.getInt("prefNumArticleRead", 0);
            }
            // The stored count goes up after it is read, so the value tested below is the count
            // from before this call.
            prefs.edit().putInt("prefNumArticleRead", articleCount + 1).apply();
            Logger.debug("AdsManager", "interstitial new code return " + adConfigManager.interstitialIds.contains(articleCount) + "" + articleCount + "" + adConfigManager.interstitialIds.toString() + ">");
            return adConfigManager.interstitialIds.contains(articleCount);
        }
        return false;
    }

    public void showInterstitial() {
        Logger.debug("AdsManager", "showInterstitial called");
        // shouldShowInterstitial is evaluated first on every call, so the article counter advances
        // even when no ad is ready or the enableInterstitial resource is off.
        if (shouldShowInterstitial() && isInterstitialReady() && activity.getResources().getBoolean(R.bool.enableInterstitial)) {
            Logger.info("AdsManager", "Showing Interstitial ");
            showInterstitialAd();
        } else if (shouldShowOneADayInterstitial()) {
            showOneADayAd();
        }
    }

    public abstract boolean isInterstitialReady();

    public abstract void showInterstitialAd();

    /**
     * Must run before updateLayout or onConfigurationChanged, since both dereference the flippers.
     * Once initialized, later calls are ignored, even with different views.
     */
    public void bindViews(Configuration configuration, ViewFlipper newsFlipper, ViewFlipper bannerFlipper, RelativeLayout topContainer, RelativeLayout bottomContainer, RelativeLayout leftContainer, RelativeLayout rightContainer) {
        if (!initialized) {
            this.newsFlipper = newsFlipper;
            this.topContainer = topContainer;
            this.bottomContainer = bottomContainer;
            this.bannerFlipper = bannerFlipper;
            this.leftContainer = leftContainer;
            this.rightContainer = rightContainer;
            updateLayout(configuration);
            initialized = true;
        }
    }

    public void setTrackingUrl(String url, Date date) {
        if (consentState != 2) return;
        // onTrackingUrlChanged fires only when the first URL arrives; later URLs replace and
        // persist the value without notifying subclasses.
        if (trackingUrl == null) {
            trackingUrl = url;
            onTrackingUrlChanged();
        }
        trackingUrl = url;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        prefs.edit().putString("tUrl", trackingUrl).apply();
    }

    /**
     * True only when all of these hold: the OneADayInterstitial resource is on, the model has no
     * regular interstitials, the allowOneadayInterstitial preference (default true) is on, and
     * more than 23 hours (82,800,000 ms) have passed since the stored timestamp. A missing
     * timestamp reads as 0, so the first check passes. A true result also starts loading the ad.
     * The timestamp is read here but never written.
     */
    public boolean shouldShowOneADayInterstitial() {
        if (activity.getResources().getBoolean(R.bool.OneADayInterstitial) && !showsInterstitials()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            if (!prefs.getBoolean("allowOneadayInterstitial", true)) {
                Logger.debug("AdsManager", "allowOneAdayInterstitial disabled in preferences");
                return false;
            } else {
                long lastShownTs = prefs.getLong("ads_one_a_day_interstitial_ts", 0);
                if (System.currentTimeMillis() - lastShownTs > 23 * 60 * 60 * 1000L) {
                    loadOneADayInterstitial();
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public abstract void showOneADayAd();

    public abstract void loadOneADayInterstitial();

    /**
     * The stored AdModel preference counts only when the canChangeAdModel resource is true;
     * otherwise, or when no preference is stored, the resource default is parsed.
     */
    public int getAdModel() {
        if (activity.getResources().getBoolean(R.bool.canChangeAdModel)) {
            String adModel = PreferenceManager.getDefaultSharedPreferences(activity).getString("AdModel", null);
            if (adModel == null) {
                return getDefaultAdModel();
            } else {
                return parseAdModel(adModel);
            }
        }
        return getDefaultAdModel();
    }

    public final int getDefaultAdModel() {
        return parseAdModel(activity.getString(R.string.defaultAdModel));
    }

    public boolean showsNewsAds() {
        // Zero or less means the model has not been loaded, so it is read again before the test.
        if (adModel <= 0) loadAdModel();
        return adModel == 1 || adModel == 3 || adModel == 5;
    }

    /**
     * True only for model 1 with the enableAdsWithArticles resource on.
     */
    public boolean showsAdsWithArticles() {
        if (adModel <= 0) loadAdModel();
        if (adModel != 1) return false;
        return activity.getResources().getBoolean(R.bool.enableAdsWithArticles);
    }

    public boolean showsInterstitials() {
        if (adModel <= 0) loadAdModel();
        // Models 2, 3 and 4 count as showing interstitials here, and that also rules out the
        // once-a-day ad.
        return adModel == 2 || adModel == 3 || adModel == 4;
    }

    /**
     * True only for model 4 with the enableNativeAds resource on.
     */
    public boolean showsNativeAds() {
        if (adModel <= 0) loadAdModel();
        if (adModel != 4) return false;
        return activity.getResources().getBoolean(R.bool.enableNativeAds);
    }

    /**
     * Applies the same visibility rules as updateLayout for a new orientation. It calls the
     * orientation-specific setup hooks instead, loads no interstitial and does not downgrade model
     * 4.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean showNewsAd, showBannerAd;
        switch (adModel) {
            case 1:
                showNewsAd = true;
                showBannerAd = true;
                break;
            case 2:
                showNewsAd = false;
                showBannerAd = false;
                break;
            case 3:
                showNewsAd = true;
                showBannerAd = false;
                break;
            case 4:
                showNewsAd = false;
                showBannerAd = false;
                break;
            case 5:
                showNewsAd = true;
                showBannerAd = false;
                break;
            default:
                showNewsAd = false;
                showBannerAd = false;
                break;
        }
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        // The ads config can only switch things off: with no config the model's choice stands, and
        // with one, a banner refusal hides both the news and the banner areas.
        if (adConfigManager.hasAdsConfig() && !adConfigManager.canShowBanner(activity)) {
            showNewsAd = false;
            showBannerAd = false;
        }
        if (showNewsAd) {
            newsFlipper.setVisibility(View.VISIBLE);
            // Flipper child 0 holds the portrait layout and child 1 the landscape layout; any
            // orientation other than portrait takes child 1.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                newsFlipper.setDisplayedChild(0);
                setupNewsPortrait(newConfig);
            } else {
                newsFlipper.setDisplayedChild(1);
                setupNewsLandscape(newConfig);
            }
        } else {
            newsFlipper.setVisibility(View.GONE);
        }
        if (showBannerAd) {
            bannerFlipper.setVisibility(View.VISIBLE);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bannerFlipper.setDisplayedChild(0);
                setupBannerPortrait(newConfig);
            } else {
                bannerFlipper.setDisplayedChild(1);
                setupBannerLandscape(newConfig);
            }
        } else {
            bannerFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * A string that matches none of the comparisons falls through to model 1.
     */
    public final int parseAdModel(String adModel) {
        if ("".equals(adModel)) {
            return 1;
        } else if ("".equals(adModel)) {
            return 2;
        } else if ("".equals(adModel)) {
            return 3;
        } else if ("".equals(adModel)) {
            return 4;
        } else if ("".equals(adModel)) {
            return 5;
        } else {
            return 1;
        }
    }

    public void loadAdModel() {
        adModel = getAdModel();
    }

    /**
     * Reloads only the news ad for the current orientation and sets that orientation's flag.
     */
    public void reloadNewsAd(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.verbose("AdsManager", "ReloadNewsAd Portrait");
            reloadPortraitNews(configuration);
            portraitReloaded = true;
        } else {
            Logger.verbose("AdsManager", "ReloadNewsAd Landscape");
            reloadLandscapeNews(configuration);
            landscapeReloaded = true;
        }
    }

    /**
     * Chooses which areas and formats are active for the model, lets the ads config veto banners
     * or interstitials, then starts the interstitial load and sets up the news and banner flippers
     * for the current orientation.
     */
    public void updateLayout(Configuration configuration) {
        boolean showNewsAd, showBannerAd, showInterstitialAd;
        // The native model without the enableNativeAds resource falls back to model 1 for this
        // manager and overwrites the stored AdModel preference.
        if (adModel == 4 && !activity.getResources().getBoolean(R.bool.enableNativeAds)) {
            adModel = 1;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("AdModel", "").apply();
        }
        switch (adModel) {
            case 1:
                Logger.info("AdsManager", "AdModel: Banners");
                showNewsAd = true;
                showBannerAd = true;
                showInterstitialAd = false;
                break;
            case 2:
                Logger.info("AdsManager", "AdModel: Interstitials");
                showNewsAd = false;
                showBannerAd = false;
                showInterstitialAd = true;
                break;
            case 3:
                Logger.info("AdsManager", "AdModel: Mix");
                showNewsAd = true;
                showBannerAd = false;
                showInterstitialAd = true;
                break;
            case 4:
                Logger.info("AdsManager", "AdModel: Native ads");
                showNewsAd = false;
                showBannerAd = false;
                showInterstitialAd = false;
                break;
            case 5:
                Logger.info("AdsManager", "AdModel: Banners first page");
                showNewsAd = true;
                showBannerAd = false;
                showInterstitialAd = false;
                break;
            default:
                Logger.info("AdsManager", "AdModel: unknown " + adModel);
                showNewsAd = false;
                showBannerAd = false;
                showInterstitialAd = false;
                break;
        }
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        if (adConfigManager.hasAdsConfig()) {
            if (!adConfigManager.canShowBanner(activity)) {
                showNewsAd = false;
                showBannerAd = false;
            }
            if (!adConfigManager.canShowInterstitial(activity)) {
                showInterstitialAd = false;
            }
        }
        // Only models 2 and 3, when the config does not veto them, load an interstitial here.
        if (showInterstitialAd) {
            loadInterstitial();
        }
        if (showNewsAd) {
            newsFlipper.setVisibility(View.VISIBLE);
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                newsFlipper.setDisplayedChild(0);
                setupNews(configuration, Configuration.ORIENTATION_PORTRAIT);
            } else {
                newsFlipper.setDisplayedChild(1);
                setupNews(configuration, Configuration.ORIENTATION_LANDSCAPE);
            }
        } else {
            newsFlipper.setVisibility(View.GONE);
        }
        if (showBannerAd) {
            bannerFlipper.setVisibility(View.VISIBLE);
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bannerFlipper.setDisplayedChild(0);
                setupBanner(configuration, Configuration.ORIENTATION_PORTRAIT);
            } else {
                bannerFlipper.setDisplayedChild(1);
                setupBanner(configuration, Configuration.ORIENTATION_LANDSCAPE);
            }
        } else {
            bannerFlipper.setVisibility(View.GONE);
        }
    }

    // Implemented by subclasses
    public abstract void setupNewsPortrait(Configuration configuration);
    public abstract void setupNewsLandscape(Configuration configuration);
    public abstract void setupBannerPortrait(Configuration configuration);
    public abstract void setupBannerLandscape(Configuration configuration);
    /**
     * updateLayout calls these two with ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, while
     * onConfigurationChanged uses the four orientation-specific hooks above.
     */
    public abstract void setupNews(Configuration configuration, int orientation);
    public abstract void setupBanner(Configuration configuration, int orientation);

    /**
     * loadInterstitial is called from updateLayout when interstitials are active, and
     * prepareInterstitial is called from shouldShowInterstitial before each decision.
     */
    public abstract void loadInterstitial();
    public abstract void prepareInterstitial();

    public abstract void refreshAds();
    /**
     * reloadNewsAd calls one of these two, depending on the orientation.
     */
    public abstract void reloadPortraitNews(Configuration configuration);
    public abstract void reloadLandscapeNews(Configuration configuration);

    /**
     * Called from setTrackingUrl only when the first tracking URL is set.
     */
    public abstract void onTrackingUrlChanged();

}
