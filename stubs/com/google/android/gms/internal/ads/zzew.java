// Stand-in for Google Mobile Ads SDK internals: a config held by ConfigCache.
package com.google.android.gms.internal.ads;

public class zzew {
}
