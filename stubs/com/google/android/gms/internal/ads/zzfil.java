// Stand-in for Google Mobile Ads SDK internals: an ad's state; zzae is its asset (may be null).
package com.google.android.gms.internal.ads;

public class zzfil {
    public zzbzw zzae;
}
