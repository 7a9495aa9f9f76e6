// Stand-in for Google Mobile Ads SDK internals: an ad listener; zzc receives an ad's asset texts (plain stand-in: ignores them).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.List;

public class zzbzv {
    public void zzc(Context context, List<String> assets) {
    }
}
