// Stand-in for Google Mobile Ads SDK internals: the provider of the cancellable Google client: the parts it is built from.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class zzfhz implements zzhfc {
    private final zzhfc[] parts;
    private final zzfji config;

    public zzfhz(zzhfc context, zzhfc signalExecutor, zzhfc signalScheduler, zzhfc client, zzhfc mainExecutor, zzfji config, zzhfc adSdkExecutor) {
        this.parts = new zzhfc[] {context, signalExecutor, signalScheduler, client, mainExecutor, adSdkExecutor};
        this.config = config;
    }

    @Override
    public Object zzb() {
        Object[] values = new Object[parts.length + 1];
        for (int i = 0; i < parts.length; i++) {
            values[i] = parts[i].zzb();
        }
        values[parts.length] = config;
        return Arrays.asList(values);
    }
}
