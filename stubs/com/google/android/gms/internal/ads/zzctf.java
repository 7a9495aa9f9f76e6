// Stand-in for Google Mobile Ads SDK internals: client info handed to AppFeedComponent.
package com.google.android.gms.internal.ads;

public class zzctf {
}
