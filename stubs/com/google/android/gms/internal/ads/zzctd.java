// Stand-in for Google Mobile Ads SDK internals: the parent component's builder token.
package com.google.android.gms.internal.ads;

public class zzctd {
}
