// Stand-in for Firebase Analytics: keeps the events and user properties the app logs and writes each to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    static final String TAG = "FirebaseAnalytics";
    static FirebaseAnalytics instance;

    /** Every event logged, in order: the name and its parameters. */
    public final List<Event> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    /**
     * The context is never used here, so a null context is accepted; the SDK's getInstance needs
     * the app context.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params));
        Log.i(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.i(TAG, "user property " + name + " = " + value);
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
