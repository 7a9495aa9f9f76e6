// Stand-in for tappx's Tappx entry point: its privacy manager keeps the personal-info consent in SharedPreferences.
package com.tappx.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Tappx {

    public static PrivacyManager getPrivacyManager(Context context) {
        return new PrivacyManager(context);
    }

    public static final class PrivacyManager {
        final Context context;

        PrivacyManager(Context context) {
            this.context = context;
        }

        public void grantPersonalInfoConsent() {
            setConsent(true);
        }

        public void denyPersonalInfoConsent() {
            setConsent(false);
        }

        void setConsent(boolean granted) {
            context.getSharedPreferences("tappx_privacy", Context.MODE_PRIVATE).edit()
                    .putBoolean("personal_info_consent", granted).apply();
            Log.i("Tappx", "personal info consent " + (granted ? "granted" : "denied"));
        }
    }
}
