// Stand-in for Google Mobile Ads SDK internals: the backing store of ConfigCache.
package com.google.android.gms.internal.ads;

public class zzzq {
}
