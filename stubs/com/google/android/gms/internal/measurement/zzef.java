// Stand-in for Google Analytics for Firebase (measurement) internals: the measurement service connection; zze gives its service (null while unbound).
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public class zzef {
    private final Service service;

    public zzef(Service service) {
        this.service = service;
    }

    public static Service zze(zzef owner) {
        return owner.service;
    }

    /** Reports a task's failure. */
    public void onTaskFailed(Exception e) {
        android.util.Log.w("zzef", "Measurement task failed", e);
    }

    public interface Service {
        void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;
    }
}
