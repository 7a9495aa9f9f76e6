// Stand-in for tappx's component factory: one per process; the app's ad loader (shared) and a new timer per call.
package com.tappx.ads;

import android.content.Context;

public class AdComponentFactory {
    private static AdComponentFactory instance;

    private final AdLoader loader = new AdLoader();

    public static synchronized AdComponentFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AdComponentFactory();
        }
        return instance;
    }

    public AdLoader getAdLoader() {
        return loader;
    }

    public AdTimer getTimer() {
        return new AdTimer();
    }
}
