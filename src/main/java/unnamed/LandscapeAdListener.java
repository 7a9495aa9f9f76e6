/*
 * Reacts to the load, failure, click and impression events of the landscape banner that
 * NewsAdManager.showBanner builds, and writes the results back into the manager's shared fields. A
 * successful load sets landscapeState to 1 and sizes the bottom container. A failure sets it to 2
 * and either schedules a LandscapeRetryTask after 5 seconds or falls back at once to a
 * non-adaptive banner. Clicks and impressions are logged through AppServices.logEvent, and each
 * impression uses up one unit of the banner count; once the count runs out, the banner is hidden
 * 45 seconds later.
 */
package unnamed;

import android.content.res.Configuration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LandscapeAdListener extends AdListener {
    /**
     * Manager whose landscape view, bottom container, handler and flags this listener reads and
     * updates.
     */
    public final NewsAdManager manager;
    /**
     * The configuration and orientation the banner was built with, handed back to showBanner or
     * setupNews when a failed load is retried.
     */
    public final Configuration configuration;
    public final int orientation;
    /**
     * The AdView this listener was attached to; impressions read its response info, and
     * LandscapeHideTask pauses and removes it.
     */
    public final AdView view;

    public LandscapeAdListener(NewsAdManager manager, Configuration newConfig, int orientation, AdView adView) {
        super();
        this.manager = manager;
        configuration = newConfig;
        this.orientation = orientation;
        view = adView;
    }

    @Override
    public void onAdLoaded() {
        ResponseInfo responseInfo = manager.landscapeAdView.getResponseInfo();
        if (responseInfo != null) {
            Logger.warn("AdsAdMob", "newsAdViewLandscape onAdLoaded " + responseInfo.getResponseId() + " " + responseInfo.getMediationAdapterClassName());
        } else {
            Logger.warn("AdsAdMob", "newsAdViewLandscape onAdLoaded responseInfo null");
        }
        // State 1 marks a loaded banner, and setupNewsLandscape skips reloading a view in that
        // state.
        manager.landscapeState = 1;
        int height = manager.landscapeAdView.getHeight();
        // The measured height is kept only if it lies between 50 dp and 15% of the screen height.
        // At density 2.0 and a screen 1080 px high, that range is 100 to 162 px, so 100 px is
        // kept, while 0 (not yet measured) or 200 falls back to WRAP_CONTENT.
        if (height > 0 && height >= ((int) (50 * manager.activity.getResources().getDisplayMetrics().density)) && height <= ((int) (0.15 * manager.activity.getResources().getDisplayMetrics().heightPixels))) {
            manager.bottomContainer.getLayoutParams().height = height;
        } else {
            manager.bottomContainer.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        Logger.info("AdsAdMob", "NewsAdView Landscape " + manager.landscapeAdView.getWidth() + "x" + manager.landscapeAdView.getHeight());
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
// Code to be executed when an ad request fails.
        Logger.info("AdsAdMob", "newsAdViewLandscape onAdFailedToLoad " + error.toString());
        // landscapeReloading keeps a second failure from scheduling another retry or fallback
        // while one is already pending.
        if (manager.landscapeReloading) {
            Logger.info("AdsAdMob", "newsAdViewLandscape already reloading");
            return;
        }
        manager.landscapeReloading = true;

        manager.landscapeState = 2;
        AdSize adSize = manager.landscapeAdView.getAdSize();
        // A failed smart banner is retried after 5 seconds through setupNews, which asks for an
        // adaptive size again. Any other size, such as the adaptive one, is replaced at once by a
        // smart banner.
        if (adSize == AdSize.SMART_BANNER) {
            manager.handler.postDelayed(new LandscapeRetryTask(this), 5000);
        } else {
            manager.showBanner(configuration, orientation, false);
        }
    }

    @Override
    public void onAdOpened() {
// Code to be executed when an ad opens an overlay that
// covers the screen.
        Logger.warn("AdsAdMob", "newsAdViewLandscape onAdOpened");
    }

    @Override
    public void onAdClicked() {
// Code to be executed when the user clicks on an ad.
        Logger.warn("AdsAdMob", "newsAdViewLandscape onAdClicked");
        JSONObject extra = new JSONObject();

        ResponseInfo responseInfo = manager.landscapeAdView.getResponseInfo();
        // If the response info is null, the first put throws into the catch and no click event is
        // logged.
        try {
            extra.put("source", responseInfo.getMediationAdapterClassName());
            extra.put("id", responseInfo.getResponseId());
            extra.put("orientation", "landscape");
            extra.put("ad_id", manager.landscapeAdView.getAdUnitId());
            if (manager.activity instanceof LannorioRssReaderActivity) {
                extra.put("pers", ((LannorioRssReaderActivity) manager.activity).consentState == 2);
            }
            extra.put("ad_config", AdConfigManager.getInstance().configName);
            AppServices.logEvent(manager.activity, "ad:google_banner:clicked", extra);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
// Code to be executed when the user is about to return
// to the app after tapping on an ad.
        Logger.info("AdsAdMob", "newsAdViewLandscape onAdClosed");
    }

    @Override
    public void onAdImpression() {
        Logger.info("AdsAdMob", "newsAdViewLandscape onAdImpression");
        JSONObject extra = new JSONObject();
        ResponseInfo responseInfo = view.getResponseInfo();
        try {
            extra.put("source", responseInfo.getMediationAdapterClassName());
            extra.put("id", responseInfo.getResponseId());
            extra.put("orientation", "landscape");
            extra.put("ad_id", manager.landscapeAdView.getAdUnitId());
            if (manager.activity instanceof LannorioRssReaderActivity) {
                extra.put("pers", ((LannorioRssReaderActivity) manager.activity).consentState == 2);
            }
            extra.put("ad_config", AdConfigManager.getInstance().configName);
            AppServices.logEvent(manager.activity, "ad:google_banner:shown", extra);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Each impression spends one banner from the count; once canShowBanner turns false,
        // LandscapeHideTask removes the banner 45 seconds later.
        AdConfigManager adconfig = AdConfigManager.getInstance();
        adconfig.decrementBannerCount(manager.activity);
        if (!adconfig.canShowBanner(manager.activity)) {
            manager.handler.postDelayed(new LandscapeHideTask(this), 45000);
        }
    }
}
