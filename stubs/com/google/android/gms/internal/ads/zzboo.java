// Stand-in for Google Mobile Ads SDK internals: a custom template ad callback.
package com.google.android.gms.internal.ads;

public class zzboo {
}
