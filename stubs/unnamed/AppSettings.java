// Stand-in for an ads SDK's settings: the installation id and the user id, each made once and kept in SharedPreferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppSettings {
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        this.prefs = context.getSharedPreferences("ads_app_settings", Context.MODE_PRIVATE);
    }

    public String getId() {
        return kept("id");
    }

    public String getUserId() {
        return kept("user_id");
    }

    private synchronized String kept(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
