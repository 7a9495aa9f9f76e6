// Stand-in for Google Mobile Ads SDK internals: Guava's Ordering: a comparator that can give its reverse (zza).
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public abstract class zzgcc<T> implements Comparator<T> {
    public abstract zzgcc zza();
}
