// Stand-in for Google Mobile Ads SDK internals: a sample stream of one track.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zzayv {
    int zzb(zzate format, zzauy buffer, boolean formatRequired);

    void zzc() throws IOException;

    void zzd(long positionUs);

    boolean zze();
}
