package unnamed;

import com.google.android.gms.internal.ads.zzglq;
import com.google.android.gms.internal.ads.zzglr;
import com.google.android.gms.internal.ads.zzgok;
import com.google.android.gms.internal.ads.zzgol;
import com.google.android.gms.internal.ads.zzgoq;

/*
 * zzgol that always returns the shared zzglq.zza instance, whatever the arguments.
 */
public final class EncryptionFactory implements zzgol {
   @Override
   public final zzgok zza(zzgoq parameters, String first, String second) {
      // The parameters and both strings are ignored; every call returns the same shared instance.
      return zzglq.zza;
   }

   /**
    * The argument is not used.
    */
   public EncryptionFactory(zzglr unused) {
   }
}
