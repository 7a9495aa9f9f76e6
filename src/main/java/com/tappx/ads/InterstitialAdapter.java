/*
 * Drives an interstitial ad by taking a loader and a refresh timer from a shared factory and
 * listening to both. When a load succeeds, the loader callback keeps the new display, arms the
 * timer from the response's refresh interval, tells the listener, and may show the ad at once.
 * Each timer tick starts a silent reload: ignoreCallback is set so the next loaded or failed
 * result is swallowed instead of reported. An explicit load clears that flag, and destroy detaches
 * the listener and releases the display, loader and timer.
 */
package com.tappx.ads;

import android.content.Context;

import com.tappx.sdk.android.AdRequest;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

// Controller de lógica de interstitial
public class InterstitialAdapter extends AdController {

    private final TappxInterstitial interstitial;
    private final AdLoader loader;
    private AdDisplay adDisplay;
    private final AdTimer timer;
    private AdResponse adResponse;
    private TappxInterstitialListener listener;
    /**
     * Set by reloadAd and cleared by whichever of the loaded or failed dispatches runs next, so
     * exactly one refresh outcome is hidden from the listener.
     */
    private boolean ignoreCallback;
    private boolean autoShow;

    public InterstitialAdapter(TappxInterstitial pInterstitial, Context ctx) {
        super(ctx, AdFormat.INTERSTITIAL);
        this.interstitial = pInterstitial;

        final AdComponentFactory factory = AdComponentFactory.getInstance(ctx);
        this.loader = factory.getAdLoader();
        this.loader.setListener(this.loaderListener);
        this.timer = factory.getTimer();
        this.timer.setListener(this.timerListener);
    }

    private void dispatchLoaded() {
        if (ignoreCallback) {
            ignoreCallback = false;
            return;
        }
        if (listener != null) {
            listener.onInterstitialLoaded(interstitial);
        }
    }

    private void dispatchLoadFailed(TappxAdError error) {
        if (ignoreCallback) {
            ignoreCallback = false;
            return;
        }
        if (listener != null) {
            listener.onInterstitialLoadFailed(interstitial, error);
        }
    }

    /**
     * Stops the refresh timer, then tells the listener the ad is shown before show() runs; the
     * display is then dropped, so a second call does nothing until a new ad loads.
     */
    private void showAd() {
        if (hasAd()) {
            logMessage(logText);
            timer.stop();
            if (adDisplay != null) {
                if (listener != null) {
                    listener.onInterstitialShown(interstitial);
                }
                adDisplay.show();
                adDisplay = null;
            }
        }
    }

    private void disposeAd() {
        if (adDisplay != null) {
            adDisplay.destroy();
            adDisplay = null;
        }
    }

    private void reloadAd() {
        ignoreCallback = true;
        loadAd();
    }

    public void setAutoShow(boolean pActive) {
        autoShow = pActive;
    }

    @Override
    public void onLoadFailed(TappxAdError pError) {
        if (ignoreCallback) {
            ignoreCallback = false;
            return;
        }
        if (listener != null) {
            listener.onInterstitialLoadFailed(interstitial, pError);
        }
    }

    public void showIfReady() {
        showAd();
    }

    public boolean hasAd() {
        return adDisplay != null;
    }

    @Override
    public void destroy() {
        super.destroy();
        setListener(null);
        disposeAd();
        loader.destroy();
        timer.stop();
    }

    @Override
    public void load(AdRequest pRequest) {
        // The old display is destroyed and the silent flag is cleared, so the outcome of a load
        // the caller asked for reaches the listener.
        disposeAd();
        ignoreCallback = false;
        super.load(pRequest);
    }

    public void setListener(TappxInterstitialListener pListener) {
        this.listener = pListener;
    }

    @Override
    public void pause() {
        super.pause();
        loader.pause();
    }

    @Override
    public void trackEvent(AdEvent pEvent) {
        loader.trackEvent(getRequest(), pEvent);
    }

    /**
     * A refresh of zero or less stops the timer instead; for example, refresh 0 means no automatic
     * reload at all.
     */
    private void scheduleTimeout(final AdResponse response) {
        final long refresh = response.getRefresh();
        final long loaded = response.getLoadedTime();
        final long current = System.currentTimeMillis();
        // The next load is due one refresh interval after the loaded time. Example: refresh 1000,
        // loaded 1000, now 1500 gives 500.
        final long timeout = loaded + refresh - current;
        if (refresh > 0) {
            timer.setDelay(timeout);
            timer.start();
        } else {
            timer.stop();
        }
    }

    /**
     * Runs on each tick; a successful silent reload calls scheduleTimeout again, which keeps the
     * refresh cycle going.
     */
    private void retryLoad() {
        timer.stop();
        reloadAd();
    }

    private final AdLoader.AdLoaderListener loaderListener = new AdLoader.AdLoaderListener() {
        @Override
        public void onAdLoaded(final AdResponse pResponse, final AdDisplay pDisplay) {
            // Results that arrive after destroy are dropped, so no display is stored on a
            // torn-down adapter.
            if (destroyed) {
                return;
            }
            adResponse = pResponse;
            // The previous display is destroyed before the new one takes its place.
            disposeAd();
            adDisplay = pDisplay;
            scheduleTimeout(pResponse);
            // This is read before dispatchLoaded clears ignoreCallback, so a silent refresh never
            // shows the ad by itself. After an explicit load with autoShow on, the ad is shown
            // right after onInterstitialLoaded.
            final boolean canAutoShow = autoShow && !ignoreCallback;
            dispatchLoaded();
            if (canAutoShow) {
                showIfReady();
            }
        }

        @Override
        public void onAdFailed(AdLoadError error) {
            if (destroyed) {
                return;
            }
            dispatchLoadFailed(toTappxError(error));
        }

        @Override
        public void onAdClicked(final AdResponse response) {
            if (listener == null) {
                return;
            }
            listener.onInterstitialClicked(interstitial);
        }

        @Override
        public void onAdClosed(final AdResponse response) {
            if (listener == null) {
                return;
            }
            listener.onInterstitialDismissed(interstitial);
        }
    };
    private final AdTimer.AdTimerListener timerListener = new AdTimer.AdTimerListener() {
        @Override
        public void onTimerTick() {
            retryLoad();
        }
    };

    private void logMessage(String pMessage) {
        unnamed.Logger.log("InterstitialAdapter", pMessage);
    }
}
