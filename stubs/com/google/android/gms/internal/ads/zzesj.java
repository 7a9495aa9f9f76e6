// Stand-in for Google Mobile Ads SDK internals: an ad loader that keeps its current ad and tells its listener when one arrives.
package com.google.android.gms.internal.ads;

public class zzesj {
    private final Listener listener;
    private zzdmv ad;

    public zzesj(Listener listener) {
        this.listener = listener;
    }

    public static void zzc(zzesj loader, zzdmv ad) {
        loader.ad = ad;
    }

    public static Listener zzb(zzesj loader) {
        return loader.listener;
    }

    public interface Listener {
        void zzab();
    }
}
