// Stand-in for Google Mobile Ads' FullScreenContentCallback: the events of a full-screen ad, each doing nothing unless overridden.
package com.google.android.gms.ads;

/**
 * This stub lacks the real callback's onAdImpression.
 */
public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
