/*
 * Forwards each loaded custom template ad to the listener held by the given zzboq, wrapping the
 * entry via zzboq.zzc; the callback argument is accepted but not stored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnf;
import com.google.android.gms.internal.ads.zzbnr;
import com.google.android.gms.internal.ads.zzboo;
import com.google.android.gms.internal.ads.zzboq;

public final class CustomTemplateAdListener extends zzbnr {

  public final zzboq loader;

  public CustomTemplateAdListener(zzboq loader, zzboo callback) {
    super();
    this.loader = loader;
  }

  @Override
  public final void zze(zzbnf nativeCustomTemplateAdEntry) {
    zzboq.zzb(loader).onCustomTemplateAdLoaded(zzboq.zzc(loader, nativeCustomTemplateAdEntry));
  }
}
