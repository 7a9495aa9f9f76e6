// Stand-in for Google Mobile Ads SDK internals: key parameters.
package com.google.android.gms.internal.ads;

public class zzgoq {
}
