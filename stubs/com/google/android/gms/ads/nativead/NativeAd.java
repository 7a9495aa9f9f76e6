// Stand-in for Google Mobile Ads' NativeAd: a plain served ad with its assets; its impression goes to the AdLoader's listener once a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    final String adUnitId;
    final AdListener listener;
    final ResponseInfo responseInfo = new ResponseInfo();
    final MediaContent mediaContent = new MediaContent();

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * These assets are fixed here, while real ads carry the served creative's text.
     */
    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "Stand-in native ad of unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
