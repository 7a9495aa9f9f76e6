/*
 * Handles the first fetchAndActivate result in the remote config chain. Whatever the outcome, it
 * stops the load trace and loads the ad config. It then reports the elapsed time, logs
 * initial_start once per install, reschedules notifications and loads the blacklist. On failure it
 * also resets settings to library defaults and starts a retry through FetchFailureListener, whose
 * InitialFetchListener later repeats the loading and the notify.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import it.lannorio.notifications.Notifications;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchListener implements OnCompleteListener<Boolean> {
    public final SetDefaultsListener setDefaultsListener;

    public FetchListener(SetDefaultsListener setDefaultsListener) {
        this.setDefaultsListener = setDefaultsListener;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        Logger.info("RemoteConfig", "FetchAndActivate Done " + task.toString());
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // Milliseconds since initRemoteConfig captured its date; for example 1500 ms is logged as
        // 1.5 seconds.
        long fetchTime = new Date().getTime() - (this.setDefaultsListener.setConfigListener.date.getTime());
        AppServices.endRemoteConfigTrace();
        Logger.info("RemoteConfig", "Received. Took " + (fetchTime / 1000f) + " seconds");
        AdConfigManager configManager = AdConfigManager.getInstance();
        try {
            if (task.isSuccessful()) {
                Logger.info("RemoteConfig",
                        "FetchAndActivate completed, updated: "
                                + task.getResult()
                );
                crashlytics.log("WARN: RemoteConfigFetchAndActivate completed, updated: "
                        + task.getResult()
                );
            } else {
                Logger.info("RemoteConfig", "FetchAndActivate completed task not successful");
                crashlytics.log("WARN: RemoteConfigFetchAndActivate completed task not succesful");

                // Fresh builder settings replace the 2-second timeout and one-hour interval before
                // the retry that FetchFailureListener starts.
                AppServices.getRemoteConfig(this.setDefaultsListener.setConfigListener.analytics).setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build())
                        .addOnCompleteListener(new FetchFailureListener(this, configManager));
            }
        } catch (Throwable tr) {
            // An exception in the branch above is only logged, and the config loading below still
            // runs.
            Logger.error("RemoteConfig", "Exception caught", tr);
            crashlytics.log("RemoteConfig crashed ");
            crashlytics.log(tr.getMessage() != null ? tr.getMessage() : "Null message");
        }

        // This runs after success and after failure alike; on failure it reads whatever values are
        // active now, and InitialFetchListener loads and notifies again when the retry finishes.
        configManager.loadRemoteConfig(this.setDefaultsListener.setConfigListener.app.getApplicationContext());
        configManager.notifyConfigReceived(fetchTime);


        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.setDefaultsListener.setConfigListener.app);
        // The flag is saved only after logEvent returns, so a caught exception leaves it unset and
        // the event is tried again on the next load.
        if (!defaultPrefs.getBoolean("initial_start_event_sent", false)) {
            JSONObject arguments = new JSONObject();
            try {
                arguments.put("fetch_time", fetchTime);
                AppServices.logEvent(this.setDefaultsListener.setConfigListener.app.getApplicationContext(), "initial_start", arguments);
                defaultPrefs.edit().putBoolean("initial_start_event_sent", true).apply();
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
            }
        }
        Notifications.rescheduleNotifications(this.setDefaultsListener.setConfigListener.app.getApplicationContext());
        this.setDefaultsListener.setConfigListener.app.loadBlacklist();
    }
}
