/*
 * Declares one conversion from a zzap request to a zzg result.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface RequestConverter {
    zzg convertRequest(zzap request);
}
