/*
 * Turns a notification-cancel intent into a one-time WorkManager job run by
 * NotificationCancelWorker. onHandleIntent runs on the IntentService worker thread, copies the
 * link, newsfeed and title extras into the work input as item_id, item_brand and item_name, and
 * enqueues the request.
 */
package it.lannorio.services;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import it.lannorio.jobs.NotificationCancelWorker;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class NotificationCancelService extends IntentService {


    /**
     * IntentService uses this name for its worker thread.
     */
    public NotificationCancelService() {
        super("NotificationCancelService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        Data.Builder dataBuilder = new Data.Builder();

        // A null intent, or one without these extras, still enqueues the job, with empty input
        // data.
        if (intent != null) {
            if (intent.hasExtra("link")) {
                dataBuilder.putString("item_id", intent.getStringExtra("link"));
            }
            if (intent.hasExtra("newsfeed")) {
                dataBuilder.putString("item_brand", intent.getStringExtra("newsfeed"));
            }
            if (intent.hasExtra("title")) {
                dataBuilder.putString("item_name", intent.getStringExtra("title"));
            }
        }

        OneTimeWorkRequest cancelNotificationRequest = new OneTimeWorkRequest.Builder(NotificationCancelWorker.class)
                .setInputData(dataBuilder.build())
                .build();

        WorkManager.getInstance(getApplicationContext()).enqueue(cancelNotificationRequest);
    }
}
