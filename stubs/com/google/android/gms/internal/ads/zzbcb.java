// Stand-in for Google Mobile Ads SDK internals: a service object shared through SharedInstanceHolder.
package com.google.android.gms.internal.ads;

public class zzbcb {
}
