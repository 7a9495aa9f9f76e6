// Stand-in for Google Mobile Ads' MobileAds: records initialisation and the app's volume; setLoadsFail makes every ad load of this stand-in fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    static final String TAG = "MobileAds";
    static volatile boolean initialized;
    static volatile boolean loadsFail;
    static float appVolume = 1f;
    static boolean appMuted;

    public static void initialize(Context context) {
        initialized = true;
        Log.i(TAG, "initialised for " + context.getPackageName());
    }

    public static void setAppVolume(float volume) {
        // Any value is stored here, while the real SDK rejects volumes outside 0 to 1.
        appVolume = volume;
        Log.i(TAG, "app volume " + volume);
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
        Log.i(TAG, "app muted " + muted);
    }

    /** With true, banner, interstitial and native loads all report a failure (no fill). */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** The failure a load reports while loads fail, else null. */
    public static LoadAdError loadFailure(String adUnitId) {
        if (!loadsFail) {
            return null;
        }
        Log.i(TAG, "no fill for " + adUnitId);
        return new LoadAdError(3, "No fill.");
    }
}
