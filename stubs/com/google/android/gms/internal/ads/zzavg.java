// Stand-in for Google Mobile Ads SDK internals: a media extractor.
package com.google.android.gms.internal.ads;

public interface zzavg {
}
