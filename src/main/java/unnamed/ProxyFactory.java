package unnamed;

import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzcl;

/*
 * Provider that creates a ConsentComponent from the value supplied by the zzaj module.
 */
public final class ProxyFactory implements zzcl {
   public final zzaj module;

   public ProxyFactory(zzaj module) {
      this.module = module;
   }

   @Override
   public final Object zzb() {
      // Each call builds a new ConsentComponent, always with null as the second argument.
      return new ConsentComponent(zzaj.zzd(this.module), null);
   }
}
