// Stand-in for Google Mobile Ads SDK internals: the shared key manager zza.
package com.google.android.gms.internal.ads;

public final class zzglq implements zzgok {
    public static final zzglq zza = new zzglq();
}
