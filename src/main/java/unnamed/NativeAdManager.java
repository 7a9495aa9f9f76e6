/*
 * Places native and sponsored ads into list slots, each identified by a section id and a slot id.
 * requestAd is the entry point: once ready, it reuses the ad already assigned to the slot;
 * otherwise it takes a buffered native ad, queues the layout until an ad arrives, or creates a
 * sponsored ad. initialize sets up the sponsored renderer and the native AdLoader, marks the
 * manager ready, replays sponsored requests queued earlier and starts loading. Each loaded native
 * ad passes through onNativeAdReady, which fills the oldest waiting layout or buffers the ad. A
 * new load is requested after each native placement whenever the buffer is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdManager {
    public static NativeAdManager instance;
    public BaseAdsManager adsManager;
    public AdLoader adLoader;
    public String adUnitId;
    /**
     * Stays false until initialize has set up the sources; while it is false, requestAd queues
     * requests and loadAdDelayed does nothing.
     */
    public boolean ready = false;
    /**
     * Every ad already assigned to a slot, searched linearly by section and slot id, so a slot
     * shown again gets the same ad back.
     */
    public ArrayList<AdEntry> loadedAds = new ArrayList<>();
    public ConcurrentLinkedQueue<PendingLayout> pendingLayouts = new ConcurrentLinkedQueue<>();
    /**
     * Loaded native ads not yet assigned to a slot; new loads are requested only while this queue
     * is empty.
     */
    public ConcurrentLinkedQueue<Object> loadedNativeAds = new ConcurrentLinkedQueue<Object>();

    public NativeAdManager(Context context) {

    }

    /**
     * Sponsored requests made before initialize, kept with their context so they can be replayed.
     */
    public final ConcurrentLinkedQueue<PendingRequest> pendingRequests = new ConcurrentLinkedQueue<>();
    public Handler handler;

    /**
     * Creates the instance on first use. Every call replaces handler with a new Handler bound to
     * the calling thread's Looper, so delayed loads run on the thread of the latest caller.
     */
    public static NativeAdManager getInstance(Context context) {
        if (instance == null)
            instance = new NativeAdManager(context);
        instance.handler = new Handler();
        return instance;
    }

    /**
     * Chooses the renderer by the ad's runtime type, not by isNativeAd. Any object that is not a
     * NativeAd goes to the sponsored renderer, and nothing is drawn if that renderer is disabled.
     */
    public void renderAd(Context context, LinearLayout destLayout, AdEntry data) {
        if (data.ad instanceof NativeAd)
            populateNativeAdView(context, destLayout, data);
        else if (SponsoredAdRenderer.isEnabled())
            SponsoredAdRenderer.renderAd(context, destLayout, data);
    }

    /**
     * Fills the layout that has waited longest, or buffers the ad when no layout is waiting, then
     * requests another load if the buffer is empty. Example: with two layouts queued, the first ad
     * fills one and triggers a load, and the second fills the other and triggers another. A third
     * ad then finds no layout, is buffered and stops further loads.
     */
    public void onNativeAdReady(Context context, NativeAd nativeAd) {
        PendingLayout pend = pendingLayouts.poll();
        if (pend == null) {
            loadedNativeAds.add(nativeAd);
        } else {
            AdEntry data = new AdEntry();
            data.sectionId = pend.sectionId;
            data.slotId = pend.slotId;
            data.ad = nativeAd;
            data.isNativeAd = true;
            loadedAds.add(data);
            renderAd(context, pend.container, data);
        }
        if (loadedNativeAds.size() < 1)
            loadAdDelayed(context);
    }

    /**
     * Makes destLayout and its card visible before looking up the ad view, so both stay visible
     * even when the method returns early. Only the headline is bound unconditionally. Body and
     * media need their view; call to action and advertiser need both the view and a non-null
     * value.
     */
    public void populateNativeAdView(Context context, LinearLayout destLayout, AdEntry adEntry) {
        NativeAd nativeAd = (NativeAd) adEntry.ad;
        destLayout.setVisibility(View.VISIBLE);
        CardView adContainer = destLayout.findViewById(R.id.card_view_ads);
        adContainer.setVisibility(View.VISIBLE);
        NativeAdView adView = adContainer.findViewById(R.id.native_ad_view);
        if (adView == null) {
            return;
        }
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
            adView.setBodyView(bodyView);
        }
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        if (mediaView != null) {
            adView.setMediaView(mediaView);
        }
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null && mediaView != null) {
            mediaView.setMediaContent(mediaContent);
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            mediaView.setVisibility(View.VISIBLE);
            // Image children that the SDK adds later get adjustViewBounds, so the image keeps its
            // aspect ratio.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView imageView = (ImageView) child;
                        imageView.setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }
        String callToActionContent = nativeAd.getCallToAction();
        if (callToActionContent != null) {
            TextView callToAction = adView.findViewById(R.id.itemCallToAction);
            if (callToAction != null) {
                callToAction.setText(callToActionContent);
                adView.setCallToActionView(callToAction);
            }
        }
        String advertierName = nativeAd.getAdvertiser();
        if (advertierName != null) {
            TextView advertiserView = adView.findViewById(R.id.itemAdvertiser);
            if (advertiserView != null) {
                advertiserView.setText(advertierName);
                adView.setAdvertiserView(advertiserView);
            }
        }
        // Bound last, after every asset view has been assigned to adView.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Sets up sponsored and native sources once consent and config allow; consentState 2 selects the
     * personalised unit and mode.
     */
    public void initialize(Activity activity, BaseAdsManager adsManager) {
        this.adsManager = adsManager;

        AdConfigManager manager = AdConfigManager.getInstance();
        // Sponsored content needs both the config permission and an enabled renderer; native ads
        // need only the config permission.
        boolean showSponsored = manager.canShowTaboola(activity) && SponsoredAdRenderer.isEnabled();
        boolean showNative = manager.canShowNative(activity);

        if (showSponsored) {
            // Passes true, requesting the personalised mode, when consentState is 2.
            SponsoredAdRenderer.initialize(activity, adsManager.consentState == 2);
        }
        if (showNative) {
            // consentState 2 picks the personalised native unit, any other value the non-personalised
            // one.
            adUnitId = adsManager.consentState == 2 ? activity.getString(StringResources.AdMobNativeAdsPersID) : activity.getString(StringResources.AdMobNativeAdsNonPersID);
            // The loader hands each loaded ad to onNativeAdReady with this activity as context.
            // Clicks and impressions are logged with the unit id, the source and the config name,
            // plus a personalisation flag only for LannorioRssReaderActivity. Each impression also
            // decrements the native allowance in AdConfigManager. AdChoices sits top left, and
            // videos start muted.
            adLoader = new AdLoader.Builder(activity, adUnitId).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            onNativeAdReady(activity, nativeAd);
                            Logger.log("NativeAds", "Admob laoded");
                            ResponseInfo responseInfo = nativeAd.getResponseInfo();
                            Logger.log("NativeAds", "onNativeAdLoaded " + responseInfo.getResponseId() + " " + responseInfo.getMediationAdapterClassName());
                        }
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    JSONObject params = new JSONObject();
                    try {
                        params.put("ad_id", adUnitId);
                        if (activity instanceof LannorioRssReaderActivity)
                            params.put("pers", ((LannorioRssReaderActivity) activity).consentState == 2);
                        params.put("source", "AdMob");
                        params.put("ad_config", AdConfigManager.getInstance().configName);
                        AppServices.logEvent(activity, "ad:sponsored_content:clicked", params);
                    } catch (NullPointerException | JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    Logger.log("NativeAds", "Admob faile to load " + error.toString());
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    JSONObject params = new JSONObject();
                    try {
                        params.put("ad_id", adUnitId);
                        if (activity instanceof LannorioRssReaderActivity)
                            params.put("pers", ((LannorioRssReaderActivity) activity).consentState == 2);
                        params.put("source", "AdMob");
                        params.put("ad_config", AdConfigManager.getInstance().configName);
                        AppServices.logEvent(activity, "ad:sponsored_content:shown", params);
                    } catch (NullPointerException | JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the logging attempt even when it failed, so the allowance drops
                    // once per impression.
                    AdConfigManager.getInstance().decrementNativeCount(activity);
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .setVideoOptions(
                            new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build()
                    )
                    .build())
                    .build();
        }
        // Must be set before the loadAdDelayed call below, which does nothing while ready is
        // false.
        ready = true;
        // Replay runs only when sponsored ads may show; queued native layouts are filled as ads
        // arrive instead. The queue is emptied either way, so a later initialize replays nothing.
        if (showSponsored)
            for (PendingRequest r : pendingRequests) {
                // Replays with the context captured at request time, not with this activity.
                addAndRenderAd(r.context, r.sectionId, r.slotId, r.container);
            }
        pendingRequests.clear();
        if (showNative)
            loadAdDelayed(activity);
    }

    /**
     * Defers a load by 25 ms and does nothing before initialize; rechecks the allowance at run
     * time, and loads only for a NewsAdManager with the loader that initialize built.
     */
    public void loadAdDelayed(Context context) {
        if (ready) {
            // Posts on the handler set by the most recent getInstance call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdConfigManager configManager = AdConfigManager.getInstance();
                    // adLoader stays null unless initialize built it, and the allowance may have
                    // run out during the 25 ms delay.
                    if (adLoader != null && adsManager instanceof NewsAdManager && configManager.canShowNative(context))
                        adLoader.loadAd(((NewsAdManager) adsManager).createAdRequest().build());
                }
            }, 25L);
        }
    }

    /**
     * Creates, records and draws a sponsored ad at once. The renderer is then asked to load the
     * ad's content 25 ms later, on a new Handler for the calling thread. No check is made here for
     * an existing entry for the slot.
     */
    public void addAndRenderAd(Context context, int sectionId, int slotId, LinearLayout container) {
        AdEntry data = new AdEntry();
        data.sectionId = sectionId;
        data.slotId = slotId;
        data.isNativeAd = false;
        // Add to loadedAds before actual rendering
        data.ad = SponsoredAdRenderer.createAd(context, container, data);
        loadedAds.add(data);
        renderAd(context, container, data);
        final AdEntry adEntry = data;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SponsoredAdRenderer.loadAd(context, container, adEntry);
            }
        }, 25);
    }

    /**
     * Once ready, a slot that already has an ad is re-rendered with it, and a slot already waiting
     * for a native ad is left alone. Otherwise isTaboola selects a sponsored or a native ad, each
     * only if AdConfigManager allows it. Before ready, allowed requests are queued: sponsored ones
     * for replay in initialize, native ones as layouts that onNativeAdReady fills.
     */
    public void requestAd(Context context, int sectionId, int slotId, LinearLayout destLayout, boolean isTaboola) {
        final AdConfigManager adConfigManager = AdConfigManager.getInstance();
        if (ready) {
            for (AdEntry ad : loadedAds) {
                if (ad.sectionId == sectionId && ad.slotId == slotId) {
                    renderAd(context, destLayout, ad);
                    return;
                }
            }
            for (PendingLayout pendingLayout : pendingLayouts) {
                if (pendingLayout.sectionId == sectionId && pendingLayout.slotId == slotId) {
                    // The container queued first keeps the slot, and this call's destLayout is not
                    // recorded. Example: two calls for section 1, slot 3 with no buffered ad queue
                    // one layout, and the second call returns here.
                    return;
                }
            }

            if (isTaboola) {
                if (adConfigManager.canShowTaboola(context))
                    addAndRenderAd(context, sectionId, slotId, destLayout);
            } else {
                if (adConfigManager.canShowNative(context)) {
                    // Takes the oldest buffered ad, or null when the buffer is empty.
                    Object nativeAd = loadedNativeAds.poll();
                    if (nativeAd == null) {
                        PendingLayout pend = new PendingLayout();
                        pend.sectionId = sectionId;
                        pend.slotId = slotId;
                        pend.container = destLayout;
                        pendingLayouts.add(pend);
                    } else {
                        AdEntry data = new AdEntry();
                        data.sectionId = sectionId;
                        data.slotId = slotId;
                        data.ad = nativeAd;
                        loadedAds.add(data);
                        renderAd(context, destLayout, data);
                    }
                    // Tops up the buffer so a spare ad is ready for the next slot.
                    if (loadedNativeAds.size() < 1)
                        loadAdDelayed(context);
                }
            }
        } else {
            if (isTaboola) {
                if (adConfigManager.canShowTaboola(context)) {
                    // The context is stored because the replay in initialize passes it to
                    // addAndRenderAd.
                    PendingRequest pending = new PendingRequest();
                    pending.context = context;
                    pending.sectionId = sectionId;
                    pending.slotId = slotId;
                    pending.container = destLayout;
                    pendingRequests.add(pending);
                }
            } else {
                if (adConfigManager.canShowNative(context)) {
                    // No context is stored, because onNativeAdReady supplies its own when an ad
                    // arrives.
                    PendingLayout pending = new PendingLayout();
                    pending.sectionId = sectionId;
                    pending.slotId = slotId;
                    pending.container = destLayout;
                    pendingLayouts.add(pending);
                }
            }
        }
    }

    public static class PendingRequest {
        public Context context;
        public int sectionId, slotId;
        public LinearLayout container;
    }

    /**
     * A slot assignment kept in loadedAds. ad holds either a NativeAd or the object returned by
     * SponsoredAdRenderer.createAd, and renderAd dispatches on that type.
     */
    public static class AdEntry {
        public int sectionId, slotId;
        public Object ad;
        public boolean isNativeAd;
    }

    /**
     * A native slot waiting for an ad; its container receives the next ad that onNativeAdReady
     * gets.
     */
    public static class PendingLayout {
        public int sectionId, slotId;
        public LinearLayout container;
    }
}
