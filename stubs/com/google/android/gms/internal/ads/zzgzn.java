// Stand-in for Google Mobile Ads SDK internals: a protobuf message.
package com.google.android.gms.internal.ads;

public abstract class zzgzn {
}
