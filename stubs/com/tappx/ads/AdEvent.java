// Stand-in for tappx's tracked ad events.
package com.tappx.ads;

public enum AdEvent {
    IMPRESSION,
    CLICK
}
