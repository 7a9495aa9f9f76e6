// Stand-in for Google Mobile Ads SDK internals: one media extractor.
package com.google.android.gms.internal.ads;

public class zzawt implements zzavg {
}
