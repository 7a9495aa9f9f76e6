// Stand-in for Google Mobile Ads SDK internals: a format holder of a sample read.
package com.google.android.gms.internal.ads;

public class zzate {
}
