// Stand-in for Google Mobile Ads SDK internals: the receiver of native custom template ads.
package com.google.android.gms.internal.ads;

public abstract class zzbnr {
    public abstract void zze(zzbnf entry);
}
