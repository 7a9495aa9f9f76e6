// Stand-in for Google Mobile Ads SDK internals: an ad service interface with no members.
package com.google.android.gms.ads.internal.util;

public interface zzbb {
}
