/*
 * Background work that takes a push token from its input data and hands it, with the stored
 * notification setting, to Notifications.registerToken, which decides whether a new registration
 * is sent.
 */
package it.lannorio.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import it.lannorio.notifications.Notifications;

/**
 * Worker to register a send token.
 */
public class CheckAndRegisterTokenWorker extends Worker {

    /**
     * Constructor.
     * @param context application context
     * @param params worker parameters
     */
    public CheckAndRegisterTokenWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String newToken = getInputData().getString("token");
        // A missing "token" key skips registration, yet the work still returns success, so it is
        // not retried.
        if (newToken != null) {
            Context context = getApplicationContext();
            Notifications.registerToken(context, newToken, Notifications.getNotificationSetting(context));
        }

        return Result.success();
    }
}
