/*
 * The first link of the remote config chain, run after initRemoteConfig's settings are applied. It
 * loads in-app defaults from an XML resource and hands off to SetDefaultsListener. Its app, start
 * date and AppServices fields are what every later listener reaches through its chain of
 * references.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import it.lannorio.newsengine.CrashWrapperApp;

import java.util.Date;

public class SetConfigListener implements OnCompleteListener<Void> {
    public final CrashWrapperApp app;
    public final Date date;
    public final AppServices analytics;

    public SetConfigListener(AppServices analytics, CrashWrapperApp app, Date date) {
        this.analytics = analytics;
        this.app = app;
        this.date = date;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        Logger.info("RemoteConfig", "SetConfig Done " + task.toString());

        // Runs whether or not the settings task succeeded, so the defaults are set in both cases.
        AppServices.getRemoteConfig(analytics).setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(new SetDefaultsListener(this));
    }
}
