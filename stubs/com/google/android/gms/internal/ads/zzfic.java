// Stand-in for Google Mobile Ads SDK internals: the ad identifier, built from the ad info JSON and the client.
package com.google.android.gms.internal.ads;

public class zzfic {
    public final String adInfoJson;
    public final Object client;

    public zzfic(String adInfoJson, Object client) {
        this.adInfoJson = adInfoJson;
        this.client = client;
    }
}
