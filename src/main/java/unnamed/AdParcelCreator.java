/*
 * Serves as the Parcelable creator for zzadu: it rebuilds one zzadu from a Parcel and allocates
 * zzadu arrays of a requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadu;

public final class AdParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new zzadu(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzadu[size];
    }
}
