/*
 * Handles completion of the retry fetch started by FetchFailureListener. Whether or not the retry
 * succeeded, it reloads the blacklist and ad config, then reschedules notifications. It then
 * reports the total time through AdConfigManager.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import it.lannorio.notifications.Notifications;

import java.util.Date;

public class InitialFetchListener implements OnCompleteListener<Boolean> {
    public final FetchFailureListener failureListener;

    public InitialFetchListener(FetchFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // The time is measured from initRemoteConfig's date, so it covers the first fetch, the
        // settings reset and the retry; for example, a 2000 ms first attempt plus a 1000 ms retry
        // gives about 3000.
        long fetchTime = new Date().getTime() - (this.failureListener.fetchListener.setDefaultsListener.setConfigListener.date.getTime());
        this.failureListener.fetchListener.setDefaultsListener.setConfigListener.app.loadBlacklist();
        this.failureListener.configManager.loadRemoteConfig(this.failureListener.fetchListener.setDefaultsListener.setConfigListener.app.getApplicationContext());
        Notifications.rescheduleNotifications(this.failureListener.fetchListener.setDefaultsListener.setConfigListener.app.getApplicationContext());
        this.failureListener.configManager.notifyConfigReceived(fetchTime);
    }
}
