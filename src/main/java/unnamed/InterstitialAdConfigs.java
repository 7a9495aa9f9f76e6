/*
 * Thin static wrappers that forward to the builder: one finishes the interstitial load config, the
 * other attaches a bid response and returns whatever the builder's withBid returns.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

/**
 * {@code InterstitialAdConfigs} provides static helpers over
 * {@link InterstitialAd.InterstitialAdLoadConfigBuilder} for building ad load configs.
 */
public final class InterstitialAdConfigs {

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig buildLoadConfig(
            InterstitialAd.InterstitialAdLoadConfigBuilder builder) {
        return builder.build();
    }

    public static Ad.LoadConfigBuilder withBid(
            InterstitialAd.InterstitialAdLoadConfigBuilder builder,
            String bidResponse) {
        return builder.withBid(bidResponse);
    }
}
