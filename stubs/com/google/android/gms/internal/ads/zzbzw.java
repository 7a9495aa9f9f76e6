// Stand-in for Google Mobile Ads SDK internals: an ad's asset flags: zza enabled, zzb its text.
package com.google.android.gms.internal.ads;

public class zzbzw {
    public boolean zza;
    public String zzb = "";
}
