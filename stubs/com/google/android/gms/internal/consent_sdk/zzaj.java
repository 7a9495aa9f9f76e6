// Stand-in for the User Messaging Platform (consent SDK) internals: the module holding the application.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public class zzaj {
    private final Application application;

    public zzaj(Application application) {
        this.application = application;
    }

    public static Application zzd(zzaj module) {
        return module.application;
    }
}
