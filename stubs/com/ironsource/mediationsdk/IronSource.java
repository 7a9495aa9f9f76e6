// Stand-in for ironSource's IronSource: records the activity's pause/resume and the consent given, writing each to android.util.Log.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {
    static final String TAG = "IronSource";
    static boolean consent;

    public static void onPause(Activity activity) {
        Log.i(TAG, "paused " + activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "resumed " + activity.getClass().getSimpleName());
    }

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
        Log.i(TAG, "consent " + consent);
    }
}
