// Stand-in for Firebase Crashlytics: keeps the messages, exceptions, keys and user id the app reports and writes each to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    static final String TAG = "Crashlytics";
    static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    final List<String> messages = new ArrayList<>();
    final List<Throwable> exceptions = new ArrayList<>();
    final Map<String, String> customKeys = new HashMap<>();
    String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void log(String message) {
        messages.add(message);
        Log.i(TAG, "log " + message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w(TAG, "exception recorded", throwable);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.i(TAG, "key " + key + " = " + value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.i(TAG, "user id " + id);
    }

    /**
     * Only writes a summary to the log and sends nothing, unlike Crashlytics, which uploads the
     * reports cached on the device.
     */
    public synchronized void sendUnsentReports() {
        Log.i(TAG, "report for " + userId + ": " + messages.size() + " messages, " + exceptions.size()
                + " exceptions, keys " + customKeys);
    }
}
