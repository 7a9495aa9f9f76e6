// Stand-in for the Google Mobile Ads start-up call (under its short name): initialises MobileAds.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class b10 {

    public static void p(Context context) {
        MobileAds.initialize(context);
    }
}
