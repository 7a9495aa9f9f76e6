// Stand-in for Google Mobile Ads SDK internals: a media player whose listener gets callbacks posted with an index and a time.
package com.google.android.gms.internal.ads;

public class zzbbr {
    private final Listener listener;

    public zzbbr(Listener listener) {
        this.listener = listener;
    }

    public static Listener zza(zzbbr owner) {
        return owner.listener;
    }

    public interface Listener {
        void zzl(int index, long timestamp);
    }
}
