// Stand-in for Google Mobile Ads SDK internals: a key manager factory.
package com.google.android.gms.internal.ads;

public interface zzgol {
    zzgok zza(zzgoq parameters, String first, String second);
}
