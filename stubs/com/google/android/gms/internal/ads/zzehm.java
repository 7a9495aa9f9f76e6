// Stand-in for Google Mobile Ads SDK internals: the source handed to EmptyInputStream.
package com.google.android.gms.internal.ads;

public class zzehm {
}
