// Stand-in for Google Mobile Ads SDK internals: an impression listener.
package com.google.android.gms.internal.ads;

public interface zzdfi {
    void zzn();
}
