// Stand-in for Google Mobile Ads SDK internals: the builder of the ad feed component (zza name, zzb context, zzc build).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzfie {
    zzfie zza(String name);

    zzfie zzb(Context context);

    zzfif zzc();
}
