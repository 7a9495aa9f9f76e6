// Stand-in for Google Mobile Ads SDK internals: a signing primitive built from key bytes.
package com.google.android.gms.internal.ads;

public class zzgjg {
    public final byte[] key;

    public zzgjg(byte[] key) {
        this.key = key;
    }
}
