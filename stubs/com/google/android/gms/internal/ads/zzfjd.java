// Stand-in for Google Mobile Ads SDK internals: the provider of the ad SDK's background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;

public final class zzfjd implements zzhfc {
    private zzfjd() {
    }

    public static zzfjd zza() {
        return new zzfjd();
    }

    @Override
    public Object zzb() {
        return Executors.newSingleThreadExecutor();
    }
}
