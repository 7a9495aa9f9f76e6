// Stand-in for Google Mobile Ads SDK internals: an ad load listener (zza nothing loaded, zzb a result).
package com.google.android.gms.internal.ads;

public interface zzesq {
    void zza();

    void zzb(Object result);
}
