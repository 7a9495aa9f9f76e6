// Stand-in for Google Mobile Ads SDK internals: a provider (Dagger's Provider): zzb gives its value.
package com.google.android.gms.internal.ads;

public interface zzhfc {
    Object zzb();
}
