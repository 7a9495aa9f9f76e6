// Stand-in for Google Mobile Ads SDK internals: the I/O error of an HTTP data source, with its data spec and type.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzazz extends IOException {
    public final zzazv dataSpec;
    public final int type;

    public zzazz(String message, zzazv dataSpec, int type) {
        super(message);
        this.dataSpec = dataSpec;
        this.type = type;
    }
}
