package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Sponsored content for the lists' ad slots, beside the native ads. No sponsored-content network
 * is part of this app, so it stays disabled: NativeAdManager asks isEnabled before rendering or
 * initialising it, and nothing asks it for an ad.
 */
public class SponsoredAdRenderer {

    public static boolean isEnabled() {
        return false;
    }

    public static void initialize(Activity activity, boolean personalised) {
    }

    public static Object createAd(Context context, LinearLayout container, NativeAdManager.AdEntry entry) {
        return null;
    }

    public static void renderAd(Context context, LinearLayout container, NativeAdManager.AdEntry entry) {
    }

    public static void loadAd(Context context, LinearLayout container, NativeAdManager.AdEntry entry) {
    }
}
