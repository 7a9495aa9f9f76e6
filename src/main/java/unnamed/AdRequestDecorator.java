package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * The AppLovin mediation's hooks on the AdMob side: its start (AdConfigManager.initApplovin) and
 * its touch on every AdMob request (NewsAdManager.createAdRequest). The app carries no AppLovin
 * entry point to start or extras to add, so it stays off and requests go out unchanged.
 */
public class AdRequestDecorator {
    public static boolean initialized = false;

    public static boolean isEnabled() {
        // This is always false, so the mediation is never started.
        return false;
    }

    public static void init(Context context) {
        // This only records the call; nothing is started.
        initialized = true;
    }

    public static void decorate(AdRequest.Builder builder) {
    }
}
