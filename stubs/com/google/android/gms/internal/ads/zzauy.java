// Stand-in for Google Mobile Ads SDK internals: a decoder input buffer of a sample read.
package com.google.android.gms.internal.ads;

public class zzauy {
}
