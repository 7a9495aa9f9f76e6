// Stand-in for Google Mobile Ads SDK internals: a key manager.
package com.google.android.gms.internal.ads;

public interface zzgok {
}
