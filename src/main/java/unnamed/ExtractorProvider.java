/*
 * Supplies, on each call, a one-element zzavg array that holds a new zzawt instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzavg;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzawt;

public final class ExtractorProvider implements zzavi {
    @Override
    public final zzavg[] zza() {
        return new zzavg[] {new zzawt()};
    }
}
