// Stand-in for Google Mobile Ads SDK internals: a loaded ad.
package com.google.android.gms.internal.ads;

public class zzdmv {
}
