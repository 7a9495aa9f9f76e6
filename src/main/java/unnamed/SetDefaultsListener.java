/*
 * Runs after the in-app defaults are set. It arms a main-thread timeout and starts
 * fetchAndActivate, whose result goes to FetchListener.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SetDefaultsListener implements OnCompleteListener<Void> {
    public final SetConfigListener setConfigListener;

    public SetDefaultsListener(SetConfigListener setConfigListener) {
        this.setConfigListener = setConfigListener;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        Logger.info("RemoteConfig", "SetDefaults Done " + task.toString());

        Handler handler = new Handler(this.setConfigListener.app.getMainLooper());
        // The delay in milliseconds comes from an integer resource. Nothing removes this post when
        // the fetch finishes, so AdConfigManager may receive notifyConfigReceived both from here
        // and from FetchListener.
        handler.postDelayed(new TimeoutRunnable(this),
                this.setConfigListener.app.getResources().getInteger(R.integer.RemoteConfigLoadingTimeout)
        );

        AppServices.getRemoteConfig(setConfigListener.analytics).fetchAndActivate()
                .addOnCompleteListener(new FetchListener(this));
    }
}
