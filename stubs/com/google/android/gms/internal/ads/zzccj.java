// Stand-in for Google Mobile Ads SDK internals: the owner of timestamped objects.
package com.google.android.gms.internal.ads;

public class zzccj {
}
