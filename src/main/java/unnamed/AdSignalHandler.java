package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbzv;
import com.google.android.gms.internal.ads.zzbzw;
import com.google.android.gms.internal.ads.zzdfi;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzfil;

import java.util.ArrayList;
import java.util.List;

public final class AdSignalHandler implements zzdgb, zzdfi {

    public final Context context;
    public final zzfil adState;
    public final zzbzv adListener;

    /**
     * The trailing byte array is neither stored nor read.
     */
    public AdSignalHandler(Context context, zzfil adState, zzbzv adListener, byte[] unused) {
        this.context = context;
        this.adState = adState;
        this.adListener = adListener;
    }

    @Override
    public final void zzbr(@Nullable Context context) {
        // No-op
    }

    @Override
    public final void zzbt(@Nullable Context context) {
        // No-op
    }

    @Override
    public final void zzbu(@Nullable Context context) {
        // No-op
    }

    @Override
    public final void zzn() {
        // Nothing happens unless zzae is set and its zza flag is true. An empty zzb is not added
        // to the list handed to the listener.
        zzbzw asset = this.adState.zzae;
        if (asset != null && asset.zza) {
            List list = new ArrayList();
            if (!this.adState.zzae.zzb.isEmpty()) {
                list.add(this.adState.zzae.zzb);
            }
            this.adListener.zzc(this.context, list);
        }
    }
}
