/*
 * Holds an owner, an index and a timestamp. When run, it passes the index and timestamp to zzl on
 * the object that zzbbr.zza returns for that owner.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbr;

public final class CallbackRunnable implements Runnable {

    public final zzbbr owner;
    public final int index;
    public final long timestamp;

    public CallbackRunnable(zzbbr owner, int index, long timestamp) {
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zzbbr.zza(owner).zzl(this.index, this.timestamp);
    }
}
