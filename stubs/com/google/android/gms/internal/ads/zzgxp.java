// Stand-in for Google Mobile Ads SDK internals: the source of a pending protobuf value.
package com.google.android.gms.internal.ads;

public class zzgxp {
}
