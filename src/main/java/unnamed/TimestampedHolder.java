/*
 * Pairs a zzccg object with the millisecond time from zzt.zzB() taken at construction; the zzccj
 * argument is unused.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzccg;
import com.google.android.gms.internal.ads.zzccj;

public final class TimestampedHolder {
    public final zzccg wrappedObject;
    public final long creationTimeMillis;

    public TimestampedHolder(zzccj ignored, zzccg wrappedObject) {
        this.creationTimeMillis = zzt.zzB().currentTimeMillis();
        this.wrappedObject = wrappedObject;
    }
}
