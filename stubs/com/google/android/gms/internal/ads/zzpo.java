// Stand-in for Google Mobile Ads SDK internals: the crypto-type lookup for a format.
package com.google.android.gms.internal.ads;

public interface zzpo {
    int zza(zzaf format);
}
