// Stand-in for tappx's ad loader (plain stand-in, no ad server): a load posts its result to the listener on the main
// looper, an ad whose refresh is the setting refreshMillis, or the error set with setFailure.
package com.tappx.ads;

import android.os.Handler;
import android.os.Looper;

import com.tappx.sdk.android.AdRequest;

import unnamed.Logger;

public class AdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdLoaderListener listener;
    private long refreshMillis;
    private AdLoadError failure;

    public void setListener(AdLoaderListener listener) {
        this.listener = listener;
    }

    /** Setting: the refresh interval of the ads loaded from now on (0: none). */
    public void setRefresh(long refreshMillis) {
        this.refreshMillis = refreshMillis;
    }

    /** Setting: the error that loads report from now on (null: they succeed). */
    public void setFailure(AdLoadError failure) {
        this.failure = failure;
    }

    public void load(AdRequest request, AdFormat format) {
        handler.post(() -> {
            AdLoaderListener target = listener;
            if (target == null) {
                return;
            }
            if (failure != null) {
                target.onAdFailed(failure);
            } else {
                target.onAdLoaded(new AdResponse(refreshMillis, System.currentTimeMillis()), new AdDisplay());
            }
        });
    }

    /** Drops the results not yet delivered. */
    public void pause() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void trackEvent(AdRequest request, AdEvent event) {
        Logger.log("tappx", "event " + event);
    }

    public interface AdLoaderListener {
        void onAdLoaded(AdResponse response, AdDisplay display);

        void onAdFailed(AdLoadError error);

        void onAdClicked(AdResponse response);

        void onAdClosed(AdResponse response);
    }
}
