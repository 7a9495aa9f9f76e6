// Stand-in for Google Mobile Ads SDK internals: the provider of the raw signals.
package com.google.android.gms.internal.ads;

public final class zzfij implements zzhfc {
    private final zzhfc client;

    public zzfij(zzhfc client, zzhfc mainExecutor, zzhfc adSdkExecutor) {
        this.client = client;
    }

    @Override
    public Object zzb() {
        return new zzfii(client.zzb());
    }
}
