// Stand-in for Google Mobile Ads' AdMob mediation adapter: the class that names the AdMob network's request extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
