// Stand-in for tappx's TappxAdError: why an ad load failed.
package com.tappx.sdk.android;

public enum TappxAdError {
    NO_FILL,
    NETWORK_ERROR,
    SERVER_ERROR,
    INTERNAL_ERROR
}
