// Stand-in for Google Mobile Ads SDK internals: a custom template ad loader: its listener and one wrapper per loaded entry.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class zzboq {
    private final OnCustomTemplateAdLoadedListener listener;
    private final Map<zzbnf, CustomTemplateAd> ads = new HashMap<>();

    public zzboq(OnCustomTemplateAdLoadedListener listener) {
        this.listener = listener;
    }

    public static OnCustomTemplateAdLoadedListener zzb(zzboq loader) {
        return loader.listener;
    }

    public static synchronized CustomTemplateAd zzc(zzboq loader, zzbnf entry) {
        CustomTemplateAd ad = loader.ads.get(entry);
        if (ad == null) {
            ad = new CustomTemplateAd(entry);
            loader.ads.put(entry, ad);
        }
        return ad;
    }

    public static final class CustomTemplateAd {
        public final zzbnf entry;

        CustomTemplateAd(zzbnf entry) {
            this.entry = entry;
        }
    }

    public interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(CustomTemplateAd ad);
    }
}
