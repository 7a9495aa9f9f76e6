/*
 * Task whose inherited a() calls beginAdUnitExposure for one ad unit id on the object returned by
 * zzef.zze(exposureService), passing the inherited field c along.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzef;

public final class AdUnitExposureTask extends com.google.android.gms.internal.measurement.a {

    public final zzef exposureService;
    public final String adUnitId;

    public AdUnitExposureTask(zzef exposureService, String adUnitId) {
        super(exposureService, true);
        this.exposureService = exposureService;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void a() throws RemoteException {
        // Preconditions.checkNotNull throws NullPointerException when zze returns null.
        Preconditions.checkNotNull(zzef.zze(exposureService)).beginAdUnitExposure(adUnitId, c);
    }
}
