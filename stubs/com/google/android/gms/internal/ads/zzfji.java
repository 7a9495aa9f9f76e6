// Stand-in for Google Mobile Ads SDK internals: the signal config.
package com.google.android.gms.internal.ads;

public final class zzfji {
    private zzfji() {
    }

    public static zzfji zza() {
        return new zzfji();
    }
}
