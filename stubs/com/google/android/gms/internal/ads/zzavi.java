// Stand-in for Google Mobile Ads SDK internals: a factory of media extractors.
package com.google.android.gms.internal.ads;

public interface zzavi {
    zzavg[] zza();
}
