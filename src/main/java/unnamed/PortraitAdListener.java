/*
 * Handles the events of the portrait banner built by NewsAdManager.showBanner, recording each
 * outcome in the manager's portrait fields. When a load succeeds, portraitState becomes 1 and the
 * top container takes the banner's height if that height is plausible. When a load fails,
 * portraitState becomes 2; a smart banner is retried through PortraitRetryTask after 5 seconds,
 * and any other size is swapped at once for a smart banner. Clicks and impressions go to
 * AppServices.logEvent, and each impression lowers the banner count, with PortraitHideTask
 * removing the banner 45 seconds after the count is used up.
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

public class PortraitAdListener extends AdListener {

    /**
     * Manager holding the portrait view, top container, handler and the flags this listener
     * changes.
     */
    public final NewsAdManager manager;
    /**
     * Saved so that a retry or fallback rebuilds the banner with the same configuration and
     * orientation.
     */
    public final Configuration configuration;
    public final int orientation;
    /**
     * The AdView this listener belongs to; impressions read its response info, and
     * PortraitHideTask removes it.
     */
    public final AdView view;

    public PortraitAdListener(NewsAdManager manager, Configuration newConfig, int orientation, AdView adView) {
        super();
        this.manager = manager;
        configuration = newConfig;
        this.orientation = orientation;
        view = adView;
    }

    @Override
    public void onAdLoaded() {
        ResponseInfo responseInfo = manager.portraitAdView.getResponseInfo();
        if (responseInfo != null) {
            Logger.warn("AdsAdMob", "newsAdViewPortrait onAdLoaded " + responseInfo.getResponseId() + " " + responseInfo.getMediationAdapterClassName());
        } else {
            Logger.warn("AdsAdMob", "newsAdViewPortrait onAdLoaded responseInfo null");
        }
        // setupNewsPortrait does not reload a view whose state is 1.
        manager.portraitState = 1;
        int height = manager.portraitAdView.getHeight();
        // The container takes the measured height only if it is at least 50 dp and at most 15% of
        // the screen height. At density 3.0 and a screen 2340 px high, that is 150 to 351 px, so
        // 150 px is used, while 0 (not yet laid out) or 400 gives WRAP_CONTENT.
        if (height > 0 && height >= ((int) (50 * manager.activity.getResources().getDisplayMetrics().density)) && height <= ((int) (0.15 * manager.activity.getResources().getDisplayMetrics().heightPixels))) {
            manager.topContainer.getLayoutParams().height = height;
        } else {
            manager.topContainer.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        Logger.info("AdsAdMob", "NewsAdView Portrait " + manager.portraitAdView.getWidth() + "x" + manager.portraitAdView.getHeight() + " current container height " + manager.topContainer.getLayoutParams().height);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
// Code to be executed when an ad request fails.
        Logger.info("AdsAdMob", "newsAdViewPortrait onAdFailedToLoad " + error.toString());
        // portraitReloading makes later failures return here until the pending retry or hide task
        // clears it.
        if (manager.portraitReloading) {
            Logger.info("AdsAdMob", "newsAdView already reloading");
            return;
        }
        manager.portraitReloading = true;

        manager.portraitState = 2;
        AdSize adSize = manager.portraitAdView.getAdSize();
        // After a smart banner fails, an adaptive one is requested again 5 seconds later through
        // setupNews. Any other size, such as the adaptive one, is replaced straight away by a
        // smart banner.
        if (adSize == AdSize.SMART_BANNER) {
            manager.handler.postDelayed(new PortraitRetryTask(this), 5000);
        } else {
            manager.showBanner(configuration, orientation, false);
        }
    }

    @Override
    public void onAdOpened() {
// Code to be executed when an ad opens an overlay that
// covers the screen.
        Logger.info("AdsAdMob", "newsAdViewPortrait onAdOpened");
    }

    @Override
    public void onAdClicked() {
// Code to be executed when the user clicks on an ad.
        Logger.warn("AdsAdMob", "newsAdViewPortrait onAdClicked");
        JSONObject extra = new JSONObject();
        ResponseInfo responseInfo = manager.portraitAdView.getResponseInfo();
        // A null response info throws on the first put and is caught, so the click goes unlogged.
        try {
            extra.put("source", responseInfo.getMediationAdapterClassName());
            extra.put("id", responseInfo.getResponseId());
            extra.put("orientation", "portrait");
            extra.put("ad_id", manager.portraitAdView.getAdUnitId());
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
        Logger.warn("AdsAdMob", "newsAdViewPortrait onAdClosed");
    }

    @Override
    public void onAdImpression() {
        Logger.info("AdsAdMob", "newsAdViewPortrait onAdImpression");
        JSONObject extra = new JSONObject();
        ResponseInfo responseInfo = view.getResponseInfo();
        try {
            extra.put("source", responseInfo.getMediationAdapterClassName());
            extra.put("id", responseInfo.getResponseId());
            extra.put("orientation", "portrait");
            extra.put("ad_id", manager.portraitAdView.getAdUnitId());
            if (manager.activity instanceof LannorioRssReaderActivity) {
                extra.put("pers", ((LannorioRssReaderActivity) manager.activity).consentState == 2);
            }
            extra.put("ad_config", AdConfigManager.getInstance().configName);
            AppServices.logEvent(manager.activity, "ad:google_banner:shown", extra);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Every impression uses up one banner; when canShowBanner becomes false, the banner is
        // taken down 45 seconds later.
        AdConfigManager adconfig = AdConfigManager.getInstance();
        adconfig.decrementBannerCount(manager.activity);
        if (!adconfig.canShowBanner(manager.activity)) {
            manager.handler.postDelayed(new PortraitHideTask(this), 45000);
        }
    }
}
