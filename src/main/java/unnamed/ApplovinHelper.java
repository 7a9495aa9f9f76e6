package unnamed;

import android.content.Context;

/**
 * Holds the user's personal-info consent for the AppLovin mediation, as set by
 * AppServices.setPersonalInfoConsent.
 */
public class ApplovinHelper {
    /**
     * Null until a consent choice is made, then true or false.
     */
    public static Boolean userConsent = null;

    public static void setUserConsent(boolean consent, Context context) {
        userConsent = consent;
    }
}
