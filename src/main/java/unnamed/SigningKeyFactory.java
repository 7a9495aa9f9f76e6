package unnamed;

import com.google.android.gms.internal.ads.zzgjg;
import com.google.android.gms.internal.ads.zzgmd;
import com.google.android.gms.internal.ads.zzgqh;
import com.google.android.gms.internal.ads.zzgzn;

import java.security.GeneralSecurityException;

/*
 * zzgmd that builds a zzgjg from the key bytes of a zzgqh key.
 */
public final class SigningKeyFactory extends zzgmd {
   public SigningKeyFactory(Class primitiveClass) {
      super(primitiveClass);
   }

   @Override
   public final Object zza(zzgzn key) throws GeneralSecurityException {
      // Throws ClassCastException if key is not a zzgqh.
      zzgqh signingKey = (zzgqh) key;
      // Passes the bytes from zzf().zzE() of the key to zzgjg.
      return new zzgjg(signingKey.zzf().zzE());
   }
}
