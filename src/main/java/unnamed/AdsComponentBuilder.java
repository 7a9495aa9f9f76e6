/*
 * Fluent builder: zza stores a name and zzb a context, each returning this same builder, and zzc
 * builds an AppFeedComponent from the parent component, context and name. The name stays null if
 * zza was never called.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzfie;
import com.google.android.gms.internal.ads.zzfif;
import com.google.android.gms.internal.ads.zzhex;

public final class AdsComponentBuilder implements zzfie {
    public final AppComponent parentComponent;

    public String name;

    public Context context;

    public AdsComponentBuilder(AppComponent parentComponent, zzctd ignored) {
        this.parentComponent = parentComponent;
    }

    @Override 
    public final zzfie zza(String name) {
        this.name = name;
        return this;
    }

    @Override 
    public final zzfie zzb(Context context) {
        // Fails fast with a NullPointerException when the context is null.
        context.getClass();
        this.context = context;
        return this;
    }

    @Override 
    public final zzfif zzc() {
        // The stored context is passed to zzhex.zzc with Context.class before the component is
        // built.
        zzhex.zzc(this.context, Context.class);
        return new AppFeedComponent(this.parentComponent, this.context, this.name, null);
    }
}
