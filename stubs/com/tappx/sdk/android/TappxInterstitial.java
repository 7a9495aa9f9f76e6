// Stand-in for tappx's TappxInterstitial: the interstitial that its listener's events name.
package com.tappx.sdk.android;

public class TappxInterstitial {
}
