// Stand-in for tappx's internal load errors.
package com.tappx.ads;

public enum AdLoadError {
    NO_FILL,
    NETWORK_ERROR,
    SERVER_ERROR,
    INTERNAL_ERROR
}
