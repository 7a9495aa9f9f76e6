// Stand-in for Google Mobile Ads SDK internals: Dagger's InstanceFactory: provides one given instance (zza non-null, zzc nullable).
package com.google.android.gms.internal.ads;

public final class zzheq implements zzhfc {
    private final Object instance;

    private zzheq(Object instance) {
        this.instance = instance;
    }

    public static zzhfc zza(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new zzheq(instance);
    }

    public static zzhfc zzc(Object instance) {
        return new zzheq(instance);
    }

    @Override
    public Object zzb() {
        return instance;
    }
}
