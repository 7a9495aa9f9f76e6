// Stand-in for Google Mobile Ads SDK internals: a service object shared through InstanceHolder.
package com.google.android.gms.internal.ads;

public class zzcxp {
}
