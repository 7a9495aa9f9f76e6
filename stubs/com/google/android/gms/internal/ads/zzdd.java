// Stand-in for Google Mobile Ads SDK internals: the media player's assertions.
package com.google.android.gms.internal.ads;

public final class zzdd {
    private zzdd() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void zzf(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
