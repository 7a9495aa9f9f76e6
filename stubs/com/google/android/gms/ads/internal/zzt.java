// Stand-in for Google Mobile Ads SDK internals: the SDK's service registry (zzB clock, zzo error reporter).
package com.google.android.gms.ads.internal;

import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzt {
    private static final ErrorReporter REPORTER = new ErrorReporter();

    private zzt() {
    }

    public static Clock zzB() {
        return DefaultClock.getInstance();
    }

    public static ErrorReporter zzo() {
        return REPORTER;
    }

    /** Logs the exceptions reported to it under their tag. */
    public static final class ErrorReporter {
        public void zzt(Throwable throwable, String tag) {
            Log.e(tag, "Reported exception", throwable);
        }
    }
}
