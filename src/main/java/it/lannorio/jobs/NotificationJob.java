/*
 * Periodic background work that shows at most one notification for the top scored article, plus
 * the helper that creates the channel it posts to. doWork picks a millisecond timestamp, gets the
 * shared HTTP client from AdConfigManager and delegates to Notifications.showTopNotification,
 * whose success or failure becomes the result of this work.
 */
package it.lannorio.jobs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import it.lannorio.notifications.Notifications;

import java.util.Date;

import okhttp3.OkHttpClient;

import unnamed.AdConfigManager;
import unnamed.StringResources;

/**
 * Shows notifications.
 */
public class NotificationJob extends Worker {
    public NotificationJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public boolean scheduled = false;

    /**
     * Registers the high-importance "popular_article" channel with lights on and vibration off.
     * Channels exist only from Android O, hence the API guard. sendNotification calls this before
     * each post.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence name = context.getString(StringResources.notification_channel_name);

        String description = context.getString(StringResources.notification_channel_description);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel("popular_article", name, importance);
        channel.setDescription(description);

        channel.enableLights(true);
        channel.setLightColor(Color.CYAN);
        channel.enableVibration(false);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing or non-positive "TS" input falls back to the current time; the value later
        // becomes the notification id and the PendingIntent request code.
        long currentTimeStamp = getInputData().getLong("TS", 0);
        if (currentTimeStamp <= 0) {
            currentTimeStamp = new Date().getTime();
        }

        Context context = getApplicationContext();
        AdConfigManager adc = AdConfigManager.getInstance();
        OkHttpClient httpClient = adc.getHttpClient(context);

    return Notifications.showTopNotification(context, httpClient, currentTimeStamp);
    }
}
