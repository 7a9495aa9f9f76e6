// Stand-in for Google Mobile Ads SDK internals: an ad lifecycle listener (pause, resume, destroy).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdgb {
    void zzbr(Context context);

    void zzbt(Context context);

    void zzbu(Context context);
}
