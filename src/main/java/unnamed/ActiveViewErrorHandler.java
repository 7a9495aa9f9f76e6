/*
 * Reports any throwable passed to zza through zzt.zzo().zzt under a fixed tag, and ignores
 * successful results passed to zzb.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzgen;

public final class ActiveViewErrorHandler implements zzgen {
    public final String logTag;

    /**
     * The argument is discarded, so every instance uses the same tag.
     */
    public ActiveViewErrorHandler(String ignored) {
        this.logTag = "ActiveViewListener.callActiveViewJs";
    }

    @Override
    public final void zza(Throwable th) {
        zzt.zzo().zzt(th, this.logTag);
    }

    @Override
    public final void zzb(@Nullable Object obj) {
    }
}
