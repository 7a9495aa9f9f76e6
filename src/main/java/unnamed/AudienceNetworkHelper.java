package unnamed;

import android.content.Context;

/**
 * Start of the Audience Network mediation for AdConfigManager.initAudienceNetwork. The app
 * carries no Audience Network entry point to start, so it stays off and init only records the
 * call.
 */
public class AudienceNetworkHelper {
    public static boolean initialized = false;

    public static boolean isEnabled(Context context) {
        // Always false, whatever the context.
        return false;
    }

    public static void init(Context context) {
        // Only sets the flag; no SDK is started.
        initialized = true;
    }
}
