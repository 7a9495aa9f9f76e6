// Stand-in for tappx's ad formats.
package com.tappx.ads;

public enum AdFormat {
    INTERSTITIAL
}
