// Stand-in for Google Mobile Ads SDK internals: the provider of the ad identifier.
package com.google.android.gms.internal.ads;

public final class zzfid implements zzhfc {
    private final zzhfc adInfoJson;
    private final zzhfc client;

    public zzfid(zzhfc adInfoJson, zzhfc client, zzhfc context, zzhfc mainExecutor, zzhfc adSdkExecutor, zzhfc identifierExecutor) {
        this.adInfoJson = adInfoJson;
        this.client = client;
    }

    @Override
    public Object zzb() {
        return new zzfic((String) adInfoJson.zzb(), client.zzb());
    }
}
