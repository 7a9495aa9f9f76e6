/*
 * Passes the loader's completion callbacks on while holding the loader's monitor: zza stores null
 * through zzesj.zzc, and zzb stores the cast result and then calls zzab on zzesj.zzb's return.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdmv;
import com.google.android.gms.internal.ads.zzesj;
import com.google.android.gms.internal.ads.zzesq;

public final class AdLoaderListener implements zzesq {
    public final zzesj adLoader;

    public AdLoaderListener(zzesj adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void zza() {
        synchronized (adLoader) {
            zzesj.zzc(adLoader, null);
        }
    }

    @Override
    public final void zzb(Object result) {
        // The cast throws ClassCastException before the lock is taken if the result is not a
        // zzdmv.
        zzdmv ad = (zzdmv) result;
        synchronized (adLoader) {
            zzesj.zzc(adLoader, ad);
            zzesj.zzb(adLoader).zzab();
        }

    }
}
