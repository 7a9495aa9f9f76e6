/*
 * ContextHelper.install must have run before the first getInstance, since the preferences come
 * from its baseContext. Links are stored as a set, so a link added twice is kept once.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The links already notified, kept in the default preferences so they are not notified again after
 * a restart.
 */
public class NotificationHistory {

    private static final String KEY = "notified_links";

    private static NotificationHistory instance;

    private final SharedPreferences prefs;

    private NotificationHistory(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized NotificationHistory getInstance() {
        // Synchronized, so that concurrent first calls still create a single instance.
        if (instance == null) instance = new NotificationHistory(PreferenceManager.getDefaultSharedPreferences(ContextHelper.baseContext));
        return instance;
    }

    public void add(NotificationPayload payload) {
        // Works on a copy because SharedPreferences forbids modifying the set that getStringSet
        // returns.
        Set<String> links = new HashSet<>(prefs.getStringSet(KEY, Collections.<String>emptySet()));
        links.add(payload.url);
        prefs.edit().putStringSet(KEY, links).apply();
    }

    public boolean contains(String link) {
        return prefs.getStringSet(KEY, Collections.<String>emptySet()).contains(link);
    }
}
