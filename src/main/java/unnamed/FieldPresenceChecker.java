/*
 * Returns 1 when the given zzaf has a non-null zzp field, otherwise 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaf;
import com.google.android.gms.internal.ads.zzpo;

public final class FieldPresenceChecker implements zzpo {
    @Override
    public final int zza(zzaf input) {
        return input.zzp != null ? 1 : 0;
    }
}
