// Stand-in for Google Mobile Ads' AdLoader: a load delivers a native ad to its listener on the main looper (or a failure to the AdListener when MobileAds.setLoadsFail is on).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    final String adUnitId;
    final NativeAd.OnNativeAdLoadedListener nativeListener;
    final AdListener adListener;
    final NativeAdOptions options;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
        options = builder.options;
    }

    /**
     * Unlike the SDK, no request leaves the device: the request is only logged, the stored options
     * never shape the ad, and success always gives the same fixed NativeAd.
     */
    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "native " + adUnitId + " loading " + request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadAdError error = MobileAds.loadFailure(adUnitId);
                if (error != null) {
                    adListener.onAdFailedToLoad(error);
                    return;
                }
                nativeListener.onNativeAdLoaded(new NativeAd(adUnitId, adListener));
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener = new AdListener() {
        };
        NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
