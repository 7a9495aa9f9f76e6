/*
 * Reports that a shown notification was dismissed. It reads the item id, brand and name from its
 * input data and copies whichever are present into a Bundle. It then sends the same values to up
 * to three sinks in turn: a dated event through AppUtils, a bundle event through the AppServices
 * instance, and, only when AppServices is enabled, a JSON event. It always returns success, so the
 * work is never retried.
 */
package it.lannorio.jobs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppServices;
import unnamed.AppUtils;
import unnamed.Logger;

/**
 * Cancel notifications task.
 */
public class NotificationCancelWorker extends Worker {

    /**
     * Constructor.
     * @param context application context
     * @param params worker parameters
     */
    public NotificationCancelWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String url = inputData.getString("item_id");
        String newsfeed =  inputData.getString("item_brand");
        String notification = inputData.getString("item_name");

        // Keys absent from the input are left out of the bundle rather than stored as null.
        Bundle bundle = new Bundle();
        if (url != null) {
            bundle.putString("item_id", url);
        }

        if (newsfeed != null) {
            bundle.putString("item_brand", newsfeed);
        }

        if (notification != null) {
            bundle.putString("item_name", notification);
        }

        // The event name "ncancel" is posted with the url, brand and name in their argument slots;
        // every other slot is passed as null.
        AppUtils.postEventWithDate(
                this.getApplicationContext(),
                "ncancel",
                url,
                null, null,
                newsfeed,
                null,
                notification,
                null
        );

        AppServices  appServices = AppServices.getInstance(getApplicationContext());
        appServices.logFirebaseEvent(getApplicationContext(), "My_Notif_Cancel", bundle);

        // When AppServices is disabled only the first two events are sent; the JSON object is
        // built only inside this branch.
        if (AppServices.isEnabled()) {
            JSONObject eventData = new JSONObject();
            try {
                if (url != null) {
                    eventData.put("link", url);
                }

                if (notification != null) {
                    eventData.put("notificaiton", notification);
                }
                AppServices.amplitudeLogEventWithFlag("notification:cancel", eventData, true);
            } catch (NullPointerException | JSONException ex) {
                ex.printStackTrace();
            }

        }

        Logger.info("LANNORIO", "Notif cancel" + bundle.toString());
        return Result.success();
    }
}
