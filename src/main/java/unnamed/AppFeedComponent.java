/*
 * Wires a chain of providers from the parent AppComponent's shared providers plus a context and an
 * ad-info JSON string, and exposes two of the resulting objects. The constructor creates each
 * provider after the providers it takes as input, so the assignment order is required: reading a
 * final field before it is assigned would not compile. zza() and zzb() return the current values
 * of gmsCoreAdIdentifierProvider and rawSignalJsonProvider, cast to their interface types.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfhp;
import com.google.android.gms.internal.ads.zzfhz;
import com.google.android.gms.internal.ads.zzfic;
import com.google.android.gms.internal.ads.zzfid;
import com.google.android.gms.internal.ads.zzfif;
import com.google.android.gms.internal.ads.zzfii;
import com.google.android.gms.internal.ads.zzfij;
import com.google.android.gms.internal.ads.zzfjd;
import com.google.android.gms.internal.ads.zzfji;
import com.google.android.gms.internal.ads.zzheo;
import com.google.android.gms.internal.ads.zzheq;
import com.google.android.gms.internal.ads.zzhfc;

public final class AppFeedComponent implements zzfif {

    public final AppFeedComponent self = this;
    public final AppComponent component;
    public final zzhfc applicationContextProvider;
    public final zzhfc googleClientProvider;
    public final zzhfc mainExecutorProvider;
    public final zzhfc adSdkExecutorProvider;
    public final zzhfc cancellablegoogleClientProvider;
    public final zzhfc rawSignalJsonProvider;
    public final zzhfc adinfoJsonProvider;
    public final zzhfc gmsCoreAdIdentifierProvider;

    public AppFeedComponent(AppComponent parent, Context context, String adInfoJson, zzctf clientInfo) {
		this.component = parent;

		applicationContextProvider = zzheq.zza(context);
		zzhfc gmsCoreFeatureFlagsProvider = AppComponent.getGmsCoreFeatureFlagsProvider(parent);
		zzhfc schedulerProvider = AppComponent.getSchedulerProvider(parent);

		// Unlike most providers here, this one is not wrapped with zzheo.zzc and is passed
		// directly into cancellablegoogleClientProvider.
		googleClientProvider = new zzfgf(applicationContextProvider, gmsCoreFeatureFlagsProvider, schedulerProvider);

		// Same parent getter as gmsCoreFeatureFlagsProvider above, called a second time.
		zzhfc featureFlagsProvider = AppComponent.getGmsCoreFeatureFlagsProvider(parent);

		mainExecutorProvider = zzheo.zzc(new zzfhp(featureFlagsProvider));

		adSdkExecutorProvider = zzheo.zzc(zzfjd.zza());

		zzhfc signalExecutorProvider = AppComponent.getSignalExecutorProvider(parent);

		zzhfc signalSchedulerProvider = AppComponent.getSignalSchedulerProvider(parent);
		zzfji signalConfig = zzfji.zza();

		cancellablegoogleClientProvider = zzheo.zzc(new zzfhz(applicationContextProvider, signalExecutorProvider, signalSchedulerProvider, googleClientProvider, mainExecutorProvider, signalConfig, adSdkExecutorProvider));

		rawSignalJsonProvider = zzheo.zzc(new zzfij(cancellablegoogleClientProvider, mainExecutorProvider, adSdkExecutorProvider));

		// The ad-info string is wrapped with zzheq.zzc, while the context uses zzheq.zza.
		adinfoJsonProvider = zzheq.zzc(adInfoJson);

		zzhfc identifierExecutorProvider = AppComponent.getIdentifierExecutorProvider(parent);

		// Built last because it takes the ad-info, client and executor providers created above,
		// plus the parent's identifier executor.
		gmsCoreAdIdentifierProvider = zzheo.zzc(new zzfid(adinfoJsonProvider, cancellablegoogleClientProvider, applicationContextProvider, mainExecutorProvider, adSdkExecutorProvider, identifierExecutorProvider));
	}

	public final zzfic zza() {
		return (zzfic)gmsCoreAdIdentifierProvider.zzb();
	}

	public final zzfii zzb() {
		return (zzfii)rawSignalJsonProvider.zzb();
	}
}
