/*
 * A Parcelable creator that rebuilds zzaxq objects from a Parcel and allocates zzaxq arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaxq;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaxq(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaxq[size];
    }
}
