// Stand-in for Google Mobile Ads SDK internals: the ad feed component (zza identifier, zzb raw signals).
package com.google.android.gms.internal.ads;

public interface zzfif {
    zzfic zza();

    zzfii zzb();
}
