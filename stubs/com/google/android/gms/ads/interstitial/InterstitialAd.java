// Stand-in for Google Mobile Ads' InterstitialAd: a load delivers an ad on the main looper (or a failure when MobileAds.setLoadsFail is on); show runs the full-screen callbacks, shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    final String adUnitId;
    final ResponseInfo responseInfo = new ResponseInfo();
    FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        Log.i("MobileAds", "interstitial " + adUnitId + " loading " + request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = MobileAds.loadFailure(adUnitId);
                if (error != null) {
                    loadCallback.onAdFailedToLoad(error);
                } else {
                    loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
                }
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * No full-screen activity is launched and the activity is only logged: the callbacks report
     * shown and then dismissed at once, with no user action between, unlike the SDK's ad.
     */
    public void show(Activity activity) {
        Log.i("MobileAds", "interstitial " + adUnitId + " shown over " + activity.getClass().getSimpleName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
