// Stand-in for Google Mobile Ads SDK internals: Dagger's DoubleCheck: asks its provider once and keeps the value.
package com.google.android.gms.internal.ads;

public final class zzheo implements zzhfc {
    private final zzhfc provider;
    private boolean created;
    private Object instance;

    private zzheo(zzhfc provider) {
        this.provider = provider;
    }

    public static zzhfc zzc(zzhfc provider) {
        return provider instanceof zzheo ? provider : new zzheo(provider);
    }

    @Override
    public synchronized Object zzb() {
        if (!created) {
            instance = provider.zzb();
            created = true;
        }
        return instance;
    }
}
