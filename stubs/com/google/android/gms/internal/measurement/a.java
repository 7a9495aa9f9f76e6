// Stand-in for Google Analytics for Firebase (measurement) internals: a task run against the service connection; c is its creation time.
package com.google.android.gms.internal.measurement;

public abstract class a implements Runnable {
    public final zzef owner;
    public final long c;
    public final boolean reportErrors;

    public a(zzef owner, boolean reportErrors) {
        this.owner = owner;
        this.c = System.currentTimeMillis();
        this.reportErrors = reportErrors;
    }

    public abstract void a() throws android.os.RemoteException;

    @Override
    public final void run() {
        try {
            a();
        } catch (Exception e) {
            if (reportErrors) {
                owner.onTaskFailed(e);
            }
        }
    }
}
