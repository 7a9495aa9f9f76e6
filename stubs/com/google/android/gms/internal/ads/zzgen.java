// Stand-in for Google Mobile Ads SDK internals: a future callback (zza failure, zzb success).
package com.google.android.gms.internal.ads;

public interface zzgen {
    void zza(Throwable failure);

    void zzb(Object result);
}
