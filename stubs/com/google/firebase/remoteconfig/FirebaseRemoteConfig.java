// Stand-in for Firebase Remote Config: defaults from an XML resource; fetch-and-activate reads a JSON object of key -> value from the local source named by the system property or string resource remote_config_url (a file path or an http URL on this machine).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import unnamed.R;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    static final String TAG = "RemoteConfig";
    static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    volatile Map<String, String> defaults = new HashMap<>();
    /** The active and the last fetched values; tests reset them for a fresh start. */
    public volatile Map<String, String> active = new HashMap<>();
    public volatile Map<String, String> fetched;
    volatile long fetchedAt;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Sets the defaults from an XML resource: defaultsMap/entry/key and value. */
    public Task<Void> setDefaultsAsync(int xmlResourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = app().getResources().getXml(xmlResourceId)) {
            String key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    values.put(key, value == null ? "" : value);
                    key = value = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "defaults not read", e);
            return Tasks.forException(e);
        }
        defaults = values;
        Log.i(TAG, "defaults " + values.keySet());
        return Tasks.forResult(null);
    }

    /** Fetches (unless the last fetch is younger than the minimum interval) and activates; true when new values became active. */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (fetched == null || System.currentTimeMillis() - fetchedAt >= settings.minimumFetchIntervalSeconds * 1000) {
                        fetched = fetch();
                        fetchedAt = System.currentTimeMillis();
                    }
                    result.setResult(activateFetched());
                } catch (Exception e) {
                    Log.w(TAG, "fetch failed", e);
                    // A failed task carries the IOException, JSONException or other exception
                    // raised here, unlike Remote Config, which wraps fetch failures in
                    // FirebaseRemoteConfigException subclasses.
                    result.setException(e);
                }
            }
        }, "remote-config-fetch").start();
        return result.getTask();
    }

    /** Activates the last fetched values; true when they were not active yet. */
    public Task<Boolean> activate() {
        return Tasks.forResult(activateFetched());
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        Map<String, String> values = active;
        if (values.containsKey(key)) {
            return new FirebaseRemoteConfigValue(values.get(key), VALUE_SOURCE_REMOTE);
        }
        values = defaults;
        if (values.containsKey(key)) {
            return new FirebaseRemoteConfigValue(values.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }

    synchronized boolean activateFetched() {
        if (fetched == null || fetched == active) {
            return false;
        }
        // Active and fetched values live only in memory here and are lost with the process, unlike
        // Remote Config, which stores them in files and keeps them across restarts.
        active = fetched;
        Log.i(TAG, "activated " + active);
        return true;
    }

    Map<String, String> fetch() throws Exception {
        String source = System.getProperty("remote_config_url", "");
        if (source.isEmpty()) {
            source = app().getString(R.string.remote_config_url);
        }
        if (source.isEmpty()) {
            throw new IOException("no remote config source: set remote_config_url");
        }
        String body;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            long timeout = settings.fetchTimeoutSeconds;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .build();
            try (Response response = client.newCall(new Request.Builder().url(source).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + source);
                }
                body = response.body().string();
            }
        } else {
            try (InputStream in = new FileInputStream(new File(source))) {
                body = Okio.buffer(Okio.source(in)).readUtf8();
            }
        }
        JSONObject json = new JSONObject(body);
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.get(key).toString());
        }
        Log.i(TAG, "fetched " + values.keySet() + " from " + source);
        return values;
    }

    static Context app() throws ReflectiveOperationException {
        // Like the SDK, the config takes no Context: the running application is the process's own.
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
