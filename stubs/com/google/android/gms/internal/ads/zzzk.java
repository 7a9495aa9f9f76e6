// Stand-in for Google Mobile Ads SDK internals: an extractor input.
package com.google.android.gms.internal.ads;

public class zzzk {
}
