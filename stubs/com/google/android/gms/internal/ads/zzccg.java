// Stand-in for Google Mobile Ads SDK internals: an object kept with its creation time (TimestampedHolder).
package com.google.android.gms.internal.ads;

public class zzccg {
}
