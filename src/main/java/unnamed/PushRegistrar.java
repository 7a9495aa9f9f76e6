package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the push token with the push server and tells the stats server when a push arrived.
 */
public class PushRegistrar {

    /**
     * Posts the registration to the push URL. Once the server accepts it, the token, the
     * notification setting and the time of day are stored, so Notifications.registerToken sends
     * again only when one of them changed; a failed post leaves them as they were.
     * @param context app context
     * @param src push source, e.g. "FCM"
     * @param token the new token
     * @param notificationSetting local notification setting
     * @param lastToken the token registered before, or null
     * @param timeOfDay minutes since midnight
     * @param prefs where the registration is recorded
     */
    public static void sendRegistration(Context context, String src, final String token, final int notificationSetting, String lastToken, final int timeOfDay, final SharedPreferences prefs) {
        String url = AdConfigManager.getInstance().getPushUrl();
        // Only a URL starting with http is posted to. A missing or other URL skips the
        // registration silently, and nothing is stored.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("app", context.getPackageName());
            jo.put("src", src);
            jo.put("token", token);
            jo.put("not", notificationSetting);
            jo.put("tod", timeOfDay);
            // "old" is left out when there was no earlier token.
            if (lastToken != null) {
                jo.put("old", lastToken);
            }
        } catch (JSONException e) {
            // A JSON failure drops the request, so nothing is sent.
            e.printStackTrace();
            return;
        }
        post(context, url, jo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.info("PushRegistrar", "Registration failed " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers codes 200 to 299. Any other answer leaves the stored
                // registration as it was, so the next check sends again.
                if (response.isSuccessful()) {
                    // commit writes synchronously, on OkHttp's callback thread rather than the
                    // main thread.
                    prefs.edit().putString("PUSH_token", token).putInt("PUSH_not", notificationSetting).putInt("PUSH_time_of_day", timeOfDay).commit();
                }
                // The body is closed whether or not the call succeeded, which releases the
                // connection.
                ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
            }
        });
    }

    /**
     * Posts the "nreceived" event, with the push source and the registered token, to the stats
     * URL plus "/as"; nothing is sent unless the stats URL starts with http.
     * @param context app context
     * @param src push source, e.g. "FCM"
     */
    public static void trackNotificationReceived(Context context, String src) {
        String url = AdConfigManager.getInstance().getStatsUrl();
        if (url == null || !url.startsWith("http")) {
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("action", "nreceived");
            jo.put("app", context.getPackageName());
            jo.put("src", src);
            // With no token stored this is null, and org.json's put with null removes the key, so
            // "token" is then left out.
            jo.put("token", PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("PUSH_token", null));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // "/as" is appended as is, so a stats URL ending in a slash gives "//as".
        post(context, url + "/as", jo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
            }
        });
    }

    static void post(Context context, String url, JSONObject jo, Callback callback) {
        // enqueue sends asynchronously, and both callbacks run on OkHttp's threads.
        AdConfigManager.getInstance().getHttpClient(context).newCall(new Request.Builder().url(url).post(RequestBody.create(AppUtils.JSON_MEDIA_TYPE, jo.toString())).build()).enqueue(callback);
    }
}
