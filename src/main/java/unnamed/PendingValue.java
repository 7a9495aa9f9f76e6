/*
 * A holder that requires a zzgxp source at construction and keeps a payload, position and
 * timestamp that callers fill in later.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxp;

public final class PendingValue {
    public final zzgxp source;
    public Object payload;
    public int position;
    public long timestamp;

    public PendingValue(zzgxp source) {
        if (source == null) {
            // throw null raises a NullPointerException, so a null source fails here.
            throw null;
        }
        this.source = source;
    }
}
