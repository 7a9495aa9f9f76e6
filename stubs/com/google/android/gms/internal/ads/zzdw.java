// Stand-in for Google Mobile Ads SDK internals: the media player's log helper.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzdw {
    private zzdw() {
    }

    public static void zzc(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
