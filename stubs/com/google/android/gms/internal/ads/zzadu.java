// Stand-in for Google Mobile Ads SDK internals: a parcelable value rebuilt by AdParcelCreator.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzadu {
    public zzadu(Parcel in, Object unused) {
    }
}
