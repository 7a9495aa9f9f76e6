// Stand-in for Facebook Audience Network's InterstitialAd: only its load configuration builder type is used.
package com.facebook.ads;

public abstract class InterstitialAd implements Ad {

    public interface InterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
    }
}
