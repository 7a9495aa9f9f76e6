// Stand-in for Google Mobile Ads SDK internals: an allocated buffer of a media loader.
package com.google.android.gms.internal.ads;

public class zzazq {
}
