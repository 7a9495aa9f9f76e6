// Stand-in for Google Mobile Ads SDK internals: a lifecycle event to replay on callbacks.
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface zzapy {
    void zza(Application.ActivityLifecycleCallbacks callbacks);
}
