// Stand-in for Taboola's global uncaught-exception handler: keeps whether the configuration enables it.
package com.taboola.android.global_components.gueh;

import android.util.Log;

public class TBLGlobalUncaughtExceptionHandler {
    boolean enabled;

    public void g(boolean enabled) {
        this.enabled = enabled;
        Log.i("Taboola", "global exception handler " + (enabled ? "enabled" : "disabled"));
    }
}
