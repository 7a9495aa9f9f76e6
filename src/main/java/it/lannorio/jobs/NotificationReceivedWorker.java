/*
 * Records that a push notification arrived. It passes the "TAG" input, which may be null, to
 * PushRegistrar and, when AppServices is enabled, logs a "notification:received" event with an
 * empty JSON payload. It returns success in every case.
 */
package it.lannorio.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;

import unnamed.AppServices;
import unnamed.PushRegistrar;

/**
 * Notification received worker task.
 */
public class NotificationReceivedWorker extends Worker {

    /**
     * Constructor.
     * @param context application context
     * @param params worker parameters
     */
    public NotificationReceivedWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        String fromTag = getInputData().getString("TAG");
        PushRegistrar.trackNotificationReceived(getApplicationContext(), fromTag);

        if (AppServices.isEnabled()) {
            JSONObject eventData = new JSONObject();
            // Only a NullPointerException from the logging call is caught and printed; the work
            // still succeeds.
            try {
                AppServices.amplitudeLogEventWithFlag("notification:received", eventData, true);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
        return Result.success();
    }
}
