// Stand-in for Google Mobile Ads SDK internals: the data spec of a media request.
package com.google.android.gms.internal.ads;

public class zzazv {
}
