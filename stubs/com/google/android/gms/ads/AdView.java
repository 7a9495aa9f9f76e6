// Stand-in for Google Mobile Ads' AdView: a banner view whose load reports, on the main looper, loaded and then an impression to its listener (or a failure when MobileAds.setLoadsFail is on).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    String adUnitId;
    AdSize adSize;
    AdListener listener = new AdListener() {
    };
    ResponseInfo responseInfo;
    boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * A second call just replaces the size, where the SDK throws IllegalStateException.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(final AdRequest request) {
        loading = true;
        Log.i(MobileAds.TAG, "banner " + adUnitId + " " + adSize + " loading " + request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                LoadAdError error = MobileAds.loadFailure(adUnitId);
                if (error != null) {
                    listener.onAdFailedToLoad(error);
                    return;
                }
                responseInfo = new ResponseInfo();
                listener.onAdLoaded();
                // The impression is reported right after loading even if the view is never on
                // screen, unlike the SDK.
                listener.onAdImpression();
            }
        });
    }

    public void pause() {
        Log.i(MobileAds.TAG, "banner " + adUnitId + " paused");
    }

    public void resume() {
        Log.i(MobileAds.TAG, "banner " + adUnitId + " resumed");
    }

    public void destroy() {
        Log.i(MobileAds.TAG, "banner " + adUnitId + " destroyed");
    }
}
