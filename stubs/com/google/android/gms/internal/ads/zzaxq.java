// Stand-in for Google Mobile Ads SDK internals: a parcelable value rebuilt by ParcelCreator.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzaxq {
    public zzaxq(Parcel in) {
    }
}
