// Stand-in for Google Mobile Ads SDK internals: a crypto info holder.
package com.google.android.gms.internal.ads;

public class zzgd {
}
