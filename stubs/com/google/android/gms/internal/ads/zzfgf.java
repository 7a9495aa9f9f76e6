// Stand-in for Google Mobile Ads SDK internals: the provider of the Google client: the parts it is built from.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class zzfgf implements zzhfc {
    private final zzhfc context;
    private final zzhfc featureFlags;
    private final zzhfc scheduler;

    public zzfgf(zzhfc context, zzhfc featureFlags, zzhfc scheduler) {
        this.context = context;
        this.featureFlags = featureFlags;
        this.scheduler = scheduler;
    }

    @Override
    public Object zzb() {
        return Arrays.asList(context.zzb(), featureFlags.zzb(), scheduler.zzb());
    }
}
