/*
 * Manages the banners and interstitials of the news screen with the Google Mobile Ads SDK. Each
 * orientation has its own AdView, container, state code and reloading flag. showBanner builds and
 * loads a view, the PortraitAdListener and LandscapeAdListener callbacks report back into these
 * fields, and retry and hide tasks posted on the shared handler act on them later. Two
 * interstitials are kept: a regular one, whose loads are gated by the interstitial count and whose
 * ad unit can come from remote config, and a once-a-day one. Both retry 5 seconds after a failed
 * load, and every request is built by createAdRequest.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdManager extends BaseAdsManager {
    // News Article view and interstitial manager

    public AdView portraitAdView;
    public AdView landscapeAdView;
    public InterstitialAd interstitialAd;
    public InterstitialAd oneADayInterstitial;
    /**
     * Load state per orientation: showBanner and setupNews set 0 on request, the listener's
     * onAdLoaded sets 1, and onAdFailedToLoad sets 2.
     */
    public int portraitState;
    public int landscapeState;
    /**
     * Listeners for the current views; showBanner replaces them each time it builds a new view.
     */
    public AdListener portraitAdListener;
    public AdListener landscapeAdListener;
    /**
     * Screen width in dp for each orientation, fixed in the constructor and passed to the adaptive
     * banner size calls.
     */
    public int portraitWidthDp, landscapeWidthDp;

    /**
     * Set at the start of loadInterstitial and cleared when a load succeeds, fails or is stopped
     * by the count check; a second call in the meantime returns early.
     */
    public boolean interstitialLoading = false;
    /**
     * Set while a delayed interstitial reload is pending after a failure or a show;
     * prepareInterstitial and the failure callback do nothing while it is set.
     */
    public boolean interstitialReloading = false;

    /**
     * Each of these flags marks a pending delayed retry for its ad, so repeated failures schedule
     * only one retry.
     */
    public boolean oneADayReloading = false;
    public boolean portraitReloading = false;
    public boolean landscapeReloading = false;

    /**
     * Set by onPause and cleared by onResume; the retry runnables check it before they load.
     */
    public boolean paused;

    /**
     * Created on the first loadInterstitial and reused afterwards; it works only through fields,
     * so one instance serves every request.
     */
    public InterstitialAdLoadCallback interstitialLoadCallback;

    public NewsAdManager(Activity activity, Handler handler, int consentState) {
        super(activity, handler, consentState);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A portrait screen of 1080x2340 px at density 2.625 gives 411 dp for portrait and 891
            // dp for landscape. In landscape the axes are swapped, so the same values result.
            portraitWidthDp = (int) (outMetrics.widthPixels / outMetrics.density);
            landscapeWidthDp = (int) (outMetrics.heightPixels / outMetrics.density);
        } else {
            landscapeWidthDp = (int) (outMetrics.widthPixels / outMetrics.density);
            portraitWidthDp = (int) (outMetrics.heightPixels / outMetrics.density);
        }
    }

    public void showBanner(Configuration newConfig, int orientation, boolean adaptive) {
        logScreenMetrics(newConfig, orientation);
        // A fresh AdView is built on every call, and the old view for the same orientation is
        // destroyed below.
        AdView adView = new AdView(activity);
        // consentState 2 selects the personalised ad unit IDs; any other value selects the
        // non-personalised IDs.
        if (consentState == 2) {
            adView.setAdUnitId(activity.getString(StringResources.AdMobMediationPersID));
        } else {
            adView.setAdUnitId(activity.getString(StringResources.AdMobMediationNonPersID));
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        AdSize adSize;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The field is assigned before the null-container check, so on early return it holds a
            // view that was never attached or loaded. The view it replaces is destroyed.
            if (portraitAdView != null) {
                portraitAdView.destroy();
            }
            portraitAdView = adView;
            if (topContainer == null) {
                Logger.warn("ADS", "Error, newsAdContainerViewPortrait is null");
                return;
            }
            topContainer.removeAllViews();
            topContainer.addView(adView, params);
            portraitState = 0;
            portraitAdListener = new PortraitAdListener(this, newConfig, orientation, adView);
            if (adaptive) {
                adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, portraitWidthDp);
                Logger.info("AdsAdMob", "Portrait Adaptive size height:" + adSize.getHeight() + " " + adSize.getHeightInPixels(activity) + "px");
            } else {
                adSize = AdSize.SMART_BANNER;
                Logger.info("AdsAdMob", "Portrait size smart banner");
            }
            adView.setAdListener(portraitAdListener);
            // Building a portrait banner clears landscapeReloaded, which setupNewsPortrait checks
            // before it reuses this view instead of building another.
            landscapeReloaded = false;
        } else {
            if (landscapeAdView != null) {
                landscapeAdView.destroy();
            }
            landscapeAdView = adView;
            if (bottomContainer == null) {
                Logger.warn("ADS", "Error, newsAdContainerViewLandscape is null");
                return;
            }
            bottomContainer.removeAllViews();
            bottomContainer.addView(adView, params);
            landscapeState = 0;
            landscapeAdListener = new LandscapeAdListener(this, newConfig, orientation, adView);
            if (adaptive) {
                adSize = AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(activity, landscapeWidthDp);
                Logger.info("AdsAdMob", "Landscape Adaptive size height:" + adSize.getHeight() + " " + adSize.getHeightInPixels(activity) + "px");
            } else {
                adSize = AdSize.SMART_BANNER;
                Logger.info("AdsAdMob", "Landscape size smart banner");
            }
            adView.setAdListener(landscapeAdListener);
            // Building a landscape banner clears portraitReloaded, the flag setupNewsLandscape
            // checks before it reuses this view.
            portraitReloaded = false;
        }
        // An adaptive size of INVALID is replaced by a smart banner, so a failed load of this view
        // takes the listener's 5-second retry path rather than the fallback path.
        if (adSize.equals(AdSize.INVALID)) {
            adSize = AdSize.SMART_BANNER;
        }
        adView.setAdSize(adSize);
        adView.setVisibility(View.VISIBLE);

        // The listener is already attached at this point, so callbacks from this request reach it.
        loadAdIntoView(adView);
    }

    public final void logScreenMetrics(Configuration newConfig, int orientation) {
        Logger.info("AdsAdMob", "screenheightdp " + newConfig.screenHeightDp);
    }

    @Override
    public void showInterstitialAd() {
        // Show already loaded interstitial
        InterstitialAd interstitialAd = this.interstitialAd;

        if (interstitialAd != null) {
            try {
                // Any exception from show is dropped. The held ad is cleared only in
                // onAdShowedFullScreenContent, so a failed show leaves it in place.
                interstitialAd.show(this.activity);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void showOneADayAd() {
        // Show already loaded OneADay interstitial
        if (oneADayInterstitial != null) {
            Logger.debug("AdsAdMob", "Showing OneADayIntst");
            // The callback is set on every show. It records the show time in default shared
            // preferences, then clears the held ad and the flag so loadOneADayInterstitial will
            // fetch a new one.
            oneADayInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdShowedFullScreenContent() {
                    Logger.info("AdsAdMob", "oneADayInterstitial onAdOpened");

                    // Store when the ad was shown
                    SharedPreferences prefs = PreferenceManager
                            .getDefaultSharedPreferences(activity.getApplicationContext());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putLong("ads_one_a_day_interstitial_ts", System.currentTimeMillis());
                    edit.apply();
                    oneADayInterstitial = null;
                    oneADayReloading = false;
                }
            });
            oneADayInterstitial.show(activity);
        }
    }

    @Override
    public void setupBannerLandscape(Configuration newConfig) {
        // isLandscapeRefreshDisabled always returns false, so this call always reaches
        // setupBanner.
        if (bannerLoaded || !isLandscapeRefreshDisabled()) {
            setupBanner(newConfig, Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void setupBanner(Configuration newConfig, int orientation) {
        // setupBanner only clears interstitialShown for portrait or bannerLoaded otherwise; it
        // builds no view.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            interstitialShown = false;
        } else {
            bannerLoaded = false;
        }
    }

    @Override
    public void setupBannerPortrait(Configuration newConfig) {
        if (interstitialShown || !isPortraitRefreshDisabled()) {
            setupBanner(newConfig, Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void prepareInterstitial() {
        AdConfigManager configData = AdConfigManager.getInstance();
        int interstitialCount = configData.getInterstitialCount(activity);
        // A count of -100 or above zero allows a load; any other count, a held ad or a pending
        // reload leaves this call doing nothing.
        if (interstitialCount == -100 || interstitialCount > 0) {
            // Prepare only if we can show and there is not yet a prepared interstitial
            if (interstitialAd == null && !interstitialReloading) {
                loadInterstitial();
            }
        }
    }

    @Override
    public void loadInterstitial() {
// Note we also get called if the interstitial fails to preload (wait and try again)
        if (interstitialLoading) {
            Logger.info("AdsAdMob", "loadInterstitial: interstitial already loading");
            return;
        }
        interstitialLoading = true;

        AdConfigManager configData = AdConfigManager.getInstance();
        int interstitialCount = configData.getInterstitialCount(activity);
        // Once the count is exhausted nothing is loaded; the flag is cleared so a later call loads
        // again when the count refills.
        if (interstitialCount != -100 && interstitialCount <= 0) {
            interstitialLoading = false;
            return;
        }

        String adUnitId;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int numberOfArticleRead = prefs.getInt("prefNumArticleRead", 0);
        if (consentState == 2) {
            // The remote ad unit from refreshAds is used only when its start is positive, its ID
            // is non-empty and the read-article count has reached the start. With a start of 5,
            // reading 7 articles picks it, while reading 3 uses the built-in resource ID.
            if (persInterstitialStart > 0 && persInterstitialId != null && !persInterstitialId.isEmpty() && numberOfArticleRead >= persInterstitialStart) {
                adUnitId = persInterstitialId;
            } else {
                adUnitId = activity.getString(StringResources.AdMobInterstitialMediationPersID);
            }
        } else {
            if (nonPersInterstitialStart > 0 && nonPersInterstitialId != null && !nonPersInterstitialId.isEmpty() && numberOfArticleRead >= nonPersInterstitialStart) {
                adUnitId = nonPersInterstitialId;
            } else {
                adUnitId = activity.getString(StringResources.AdMobInterstitialMediationNonPersID);
            }
        }
        Logger.info("AdsAdMob", "Loading interstitial numArt: " + numberOfArticleRead + " ID: " + adUnitId);

        // The held ad is dropped before the request, so isInterstitialReady returns false until
        // onAdLoaded stores the new one.
        interstitialAd = null;

        if (interstitialLoadCallback == null) {
            interstitialLoadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    ResponseInfo responseInfo = ad.getResponseInfo();
                    Logger.warn("AdsAdMob", "interstitial onAdLoaded " + responseInfo.getResponseId() + " " + responseInfo.getMediationAdapterClassName());
                    // Storing the ad lets showInterstitialAd use it, and clearing
                    // interstitialLoading lets a later loadInterstitial run.
                    interstitialAd = ad;
                    interstitialLoading = false;
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            super.onAdClicked();
                            JSONObject extra = new JSONObject();

                            ResponseInfo responseInfo = ad.getResponseInfo();
                            // If the response info is null, the first put throws into the catch
                            // and this event is not logged; the other callbacks below handle it
                            // the same way.
                            try {
                                extra.put("source", responseInfo.getMediationAdapterClassName());
                                extra.put("id", responseInfo.getResponseId());
                                extra.put("ad_id", ad.getAdUnitId());
                                if (activity instanceof LannorioRssReaderActivity) {
                                    extra.put("pers", ((LannorioRssReaderActivity) activity).consentState == 2);
                                }
                                extra.put("ad_config", AdConfigManager.getInstance().configName);
                                AppServices.logEvent(activity, "ad:google_interstitial:clicked", extra);
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Logger.warn("AdsAdMob", "InterstitialAd was dismissed.");
                            ResponseInfo responseInfo = ad.getResponseInfo();

                            JSONObject extra = new JSONObject();
                            try {
                                extra.put("source", responseInfo.getMediationAdapterClassName());
                                extra.put("id", responseInfo.getResponseId());
                                extra.put("ad_id", ad.getAdUnitId());
                                if (activity instanceof LannorioRssReaderActivity) {
                                    extra.put("pers", ((LannorioRssReaderActivity) activity).consentState == 2);
                                }
                                extra.put("ad_config", AdConfigManager.getInstance().configName);
                                AppServices.logEvent(activity, "ad:google_interstitial:dismissed", extra);
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when ad fails to show.
                            Logger.warn("AdsAdMob", "InterstitialAd failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            interstitialAd = null;
                            AdConfigManager adconfig = AdConfigManager.getInstance();
                            // Each show uses up one unit of the interstitial count. When
                            // canShowInterstitial is false, no reload is scheduled and
                            // interstitialReloading is not set, so prepareInterstitial can load later.
                            adconfig.decrementInterstitialCount(activity);
                            if (adconfig.canShowInterstitial(activity)) {
                                interstitialReloading = true;
                                // The next interstitial is requested 2 seconds after a show. The
                                // runnable clears the flag first, so prepareInterstitial is no
                                // longer blocked.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        interstitialReloading = false;
                                        loadInterstitial();
                                    }
                                }, 2000);
                            }
                            Logger.warn("TAG", "InterstitialAd was shown.");
                            ResponseInfo responseInfo = ad.getResponseInfo();
                            Logger.warn("AdsAdMob", "InterstitialAd id: " + responseInfo.getResponseId() + " from " + responseInfo.getMediationAdapterClassName());
                            JSONObject extra = new JSONObject();
                            try {
                                extra.put("source", responseInfo.getMediationAdapterClassName());
                                extra.put("id", responseInfo.getResponseId());
                                extra.put("ad_id", ad.getAdUnitId());
                                if (activity instanceof LannorioRssReaderActivity) {
                                    extra.put("pers", ((LannorioRssReaderActivity) activity).consentState == 2);
                                }
                                extra.put("ad_config", AdConfigManager.getInstance().configName);
                                AppServices.logEvent(activity, "ad:google_interstitial:shown", extra);
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Logger.info("AdsAdMob", "interstitial onAdFailedToLoad " + adError.toString());
                    // A failure that arrives while a retry is pending is ignored.
                    if (interstitialReloading) {
                        Logger.info("AdsAdMob", "Interstitial already reloading");
                        return;
                    }
                    interstitialReloading = true;
                    interstitialAd = null;
                    // interstitialLoading must be cleared here, or the retried loadInterstitial
                    // would return at its first check.
                    interstitialLoading = false;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            interstitialReloading = false;
                            // While paused, the flag is still cleared but no load starts, so a
                            // later prepareInterstitial can start one.
                            if (!paused) {
                                loadInterstitial();
                            }
                        }
// Retry in 5 seconds
                    }, 5000);
                }
            };
        }

        AdRequest.Builder adRequestBuilder = createAdRequest();
        InterstitialAd.load(activity, adUnitId, adRequestBuilder.build(), interstitialLoadCallback);
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitialAd != null;
    }

    @Override
    public void setupNewsLandscape(Configuration newConfig) {
        // The existing landscape view is reused only while portraitReloaded is false. It is
        // reloaded unless it is loading or already loaded (state 1); otherwise a new adaptive
        // banner is built.
        if (!portraitReloaded && hasLandscapeBanner()) {
            if (!landscapeAdView.isLoading() && landscapeState != 1) {
                landscapeState = 0;
                loadAdIntoView(landscapeAdView);
            }
        } else {
            setupNews(newConfig, Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void setupNewsPortrait(Configuration newConfig) {
        // Same rule as setupNewsLandscape with the flags swapped: landscapeReloaded decides
        // between reusing the portrait view and building a new one.
        if (!landscapeReloaded && hasPortraitBanner()) {
            if (!portraitAdView.isLoading() && portraitState != 1) {
                portraitState = 0;
                loadAdIntoView(portraitAdView);
            }
        } else {
            setupNews(newConfig, Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setupNews(Configuration newConfig, int orientation) {
        // Always asks for an adaptive size; the listeners fall back to a smart banner if that load
        // fails.
        showBanner(newConfig, orientation, true);
    }

    /**
     * Preloads the once-a-day interstitial. It does nothing if one is already held or a retry is
     * pending.
     */
    @Override
    public void loadOneADayInterstitial() {
        if (oneADayInterstitial != null || oneADayReloading) {
            return;
        }

        String adUnitId;
        if (consentState == 2) {
            adUnitId = activity.getString(StringResources.AdMobOneADayMediationPersID);
        } else {
            adUnitId = activity.getString(StringResources.AdMobOneADayMediationNonPersID);
        }

        AdRequest.Builder adRequestBuilder = createAdRequest();
        // This callback has no paused check, so its 5-second retries run whether or not the
        // activity is paused.
        InterstitialAd.load(activity, adUnitId, adRequestBuilder.build(), new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                Logger.warn("AdsAdMob", "oneADayInterstitial onAdLoaded " + responseInfo.getResponseId() + " " + responseInfo.getMediationAdapterClassName());
                oneADayInterstitial = interstitialAd;
                oneADayReloading = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Logger.info("AdsAdMob", "oneADayInterstitial onAdFailedToLoad " + adError.toString());
                if (oneADayReloading) {
                    Logger.info("AdsAdMob", "oneADayInterstitial already reloading");
                    return;
                }
                // Only the first failure schedules a retry. The runnable clears oneADayReloading
                // before calling back, so the guard at the top lets the retry through.
                oneADayReloading = true;
                oneADayInterstitial = null;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        oneADayReloading = false;
                        loadOneADayInterstitial();
                    }
// Retry in 5 seconds
                }, 5000);
            }
        });
    }

    public boolean isLandscapeRefreshDisabled() {
        return false;
    }

    public boolean isPortraitRefreshDisabled() {
        return false;
    }

    @Override
    public void reloadLandscapeNews(Configuration newConfig) {
        // Unlike setupNewsLandscape, this reloads the view whatever its state, skipping only a
        // view that is still loading; if there is no view, it builds one.
        if (landscapeAdView != null) {
            if (!landscapeAdView.isLoading()) {
                loadAdIntoView(landscapeAdView);
            }
        } else {
            setupNews(newConfig, Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public boolean hasLandscapeBanner() {
        return landscapeAdView != null;
    }

    @Override
    public void reloadPortraitNews(Configuration newConfig) {
        if (portraitAdView != null) {
            if (!portraitAdView.isLoading()) {
                loadAdIntoView(portraitAdView);
            }
        } else {
            setupNews(newConfig, Configuration.ORIENTATION_PORTRAIT);
        }
    }

    public boolean hasPortraitBanner() {
        return portraitAdView != null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void refreshAds() {
        // The expected value is a JSON object with PERS and NON_PERS sections, each holding
        // integer starting and interval values and a string ADID.
        String data = AppServices.getRemoteString(activity.getApplicationContext(), "AdIdsConfig");

        // A null or empty remote string leaves the current interstitial settings unchanged.
        if (data != null && !"".equals(data)) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                JSONObject persSection = jsonObj.getJSONObject("PERS");
                int persStarting = persSection.getInt("starting");
                int persInterval = persSection.getInt("interval");
                String persId = persSection.getString("ADID");

                JSONObject nonPersSection = jsonObj.getJSONObject("NON_PERS");
                int nonPersStarting = nonPersSection.getInt("starting");
                int nonPersInterval = nonPersSection.getInt("interval");
                String nonPersId = nonPersSection.getString("ADID");

                // All six values are read before any field changes, so a missing key or wrong type
                // throws first and the previous settings stay as they were.
                persInterstitialStart = persStarting;
                persInterstitialInterval = persInterval;
                persInterstitialId = persId;
                nonPersInterstitialStart = nonPersStarting;
                nonPersInterstitialInterval = nonPersInterval;
                nonPersInterstitialId = nonPersId;

            } catch (final JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPause() {
        // Pausing both views and setting paused makes the pending retry runnables skip their loads
        // until onResume.
        if (portraitAdView != null) {
            portraitAdView.pause();
            Logger.warn("AdsAdMob", "newsAdViewPortrait paused");
        }
        if (landscapeAdView != null) {
            landscapeAdView.pause();
            Logger.warn("AdsAdMob", "newsAdViewLandscape paused");
        }
        paused = true;
    }

    @Override
    public void onResume() {
        if (portraitAdView != null) {
            portraitAdView.resume();
            Logger.warn("AdsAdMob", "newsAdViewPortrait resume");
        }
        if (landscapeAdView != null) {
            landscapeAdView.resume();
            Logger.warn("AdsAdMob", "newsAdViewLandscape resumed");
        }
        paused = false;
    }

    @Override
    public void onTrackingUrlChanged() {
        // Runs only with consentState 2 and a non-null URL. Banners are reloaded only when the
        // banner count allows it and the URL starts with "http" in any case, which also covers
        // "https".
        if (consentState == 2 && trackingUrl != null) {
            AdConfigManager configData = AdConfigManager.getInstance();
            int bannerCount = configData.getBannerCount(activity);
            if (bannerCount == -100 || bannerCount > 0) {
                if (portraitAdView != null || landscapeAdView != null) {
                    // This builder carries only the content URL, without the npa extra or the
                    // decoration that createAdRequest adds.
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    if (trackingUrl.toLowerCase(Locale.US).startsWith("http")) {
                        try {
                            requestBuilder.setContentUrl(trackingUrl);
                            if (portraitAdView != null) {
                                portraitAdView.loadAd(requestBuilder.build());
                            }
                            if (landscapeAdView != null) {
                                landscapeAdView.loadAd(requestBuilder.build());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            // Held interstitials are discarded and requested again, even when the URL did not
            // start with "http", so the next ones go out through createAdRequest with the current
            // URL.
            if (oneADayInterstitial != null) {
                oneADayInterstitial = null;
                loadOneADayInterstitial();
            }

            if (interstitialAd != null) {
                interstitialAd = null;
                configData = AdConfigManager.getInstance();
                int interstitialCount = configData.getInterstitialCount(activity);
                if (interstitialCount == -100 || interstitialCount > 0) {
                    loadInterstitial();
                }
            }
        }
    }

    public AdRequest.Builder createAdRequest() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The content URL is attached only when it starts with "http", ignoring case; if
        // setContentUrl throws, the exception is dropped and the request goes on without the URL.
        if (trackingUrl != null && trackingUrl.toLowerCase(Locale.US).startsWith("http")) {
            try {
                adRequestBuilder.setContentUrl(trackingUrl);
            } catch (Exception ignored) {
            }
        }
        // Without personalised consent, the AdMob adapter gets the "npa"="1" extra, which asks for
        // non-personalised ads.
        if (consentState != 2) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequestDecorator.decorate(adRequestBuilder);
        return adRequestBuilder;
    }

    /**
     * Banner loads from showBanner, setupNews and the reload methods go through here; an exception
     * from loadAd is logged instead of thrown.
     */
    public final void loadAdIntoView(AdView adView) {
        AdRequest.Builder adRequestBuilder = createAdRequest();
        try {
            adView.loadAd(adRequestBuilder.build());
        } catch (Exception e) {
            Logger.error("AdsAdMob", "Exception ", e);
        }
    }
}
