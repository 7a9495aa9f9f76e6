// Stand-in for Google Mobile Ads SDK internals: the raw signals, read from the client.
package com.google.android.gms.internal.ads;

public class zzfii {
    public final Object client;

    public zzfii(Object client) {
        this.client = client;
    }
}
