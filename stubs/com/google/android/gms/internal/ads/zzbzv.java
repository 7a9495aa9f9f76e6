// Stand-in for Google Mobile Ads SDK internals: an ad listener.
package com.google.android.gms.internal.ads;

public class zzbzv {
}
