// Stand-in for Taboola's shared-preferences helper: the publisher, the unique user id and the cached configuration.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStore {
    private PreferencesStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("taboola_prefs", Context.MODE_PRIVATE);
    }

    public static String getPublisher(Context context) {
        return prefs(context).getString("publisher", "");
    }

    public static void setPublisher(Context context, String publisher) {
        prefs(context).edit().putString("publisher", publisher).apply();
    }

    public static String getUniqueUserId(Context context) {
        return prefs(context).getString("unique_user_id", "");
    }

    public static void setUniqueUserId(Context context, String id) {
        prefs(context).edit().putString("unique_user_id", id).apply();
    }

    public static String getConfig(Context context) {
        return prefs(context).getString("config", "");
    }

    public static void setConfig(Context context, String config) {
        prefs(context).edit().putString("config", config).apply();
    }
}
