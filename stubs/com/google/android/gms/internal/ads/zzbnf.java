// Stand-in for Google Mobile Ads SDK internals: a native custom template ad entry.
package com.google.android.gms.internal.ads;

public class zzbnf {
}
