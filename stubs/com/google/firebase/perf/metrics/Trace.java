// Stand-in for Firebase Performance's Trace: measures the time between start and stop and writes it to android.util.Log.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    final String name;
    long startedAt;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        Log.i("FirebasePerf", "trace " + name + " started");
    }

    /**
     * Unlike Firebase, which refuses to stop a trace that was never started, this logs the time
     * since boot, because startedAt is still 0.
     */
    public void stop() {
        Log.i("FirebasePerf", "trace " + name + " took " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }
}
