// Stand-in for Google Mobile Ads SDK internals: the provider of the main executor (posts to the main looper).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class zzfhp implements zzhfc {
    private final zzhfc featureFlags;

    public zzfhp(zzhfc featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    public Object zzb() {
        Handler handler = new Handler(Looper.getMainLooper());
        return (Executor) handler::post;
    }
}
