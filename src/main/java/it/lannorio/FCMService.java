/*
 * Turns incoming push messages and token refreshes into WorkManager jobs. Every message enqueues
 * NotificationReceivedWorker, tagged FCM and carrying the message's sent time. A message with a
 * data payload can also enqueue NotificationJob with the same input, and a new token is handed to
 * CheckAndRegisterTokenWorker.
 */
package it.lannorio;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.lannorio.jobs.CheckAndRegisterTokenWorker;
import it.lannorio.jobs.NotificationJob;
import it.lannorio.jobs.NotificationReceivedWorker;

import java.util.Map;

import unnamed.Logger;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The sent time is passed as TS to every job this message starts, so they all share one
        // timestamp.
        long ts=remoteMessage.getSentTime();
        OneTimeWorkRequest myWorkRequest = new  OneTimeWorkRequest.Builder(NotificationReceivedWorker.class)
                .setInputData(new Data.Builder().putString("TAG","FCM").putLong("TS",ts).build())
                .build();
        // This is enqueued before the payload is inspected, so it runs for every message,
        // including those with notification content only.
        WorkManager.getInstance(getApplicationContext()).enqueue(myWorkRequest);
        Logger.log("FCMService", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String,String> data=remoteMessage.getData();
            Logger.log("FCMService", "Message data payload: " + data.toString());
            // With an action, only "check_popular_art" starts the notification job; without one it always runs
            if(data.containsKey("action")){
                // equals is called on the constant, so an action key with a null value does not
                // throw and simply starts no job.
                if("check_popular_art".equals(data.get("action"))) {
                    OneTimeWorkRequest notification = new OneTimeWorkRequest.Builder(NotificationJob.class)
                            .setInputData(new Data.Builder().putString("TAG","FCM").putLong("TS",ts).build())
                            .build();
                    WorkManager.getInstance(getApplicationContext()).enqueue(notification);
                }
            }else{
                OneTimeWorkRequest notification = new OneTimeWorkRequest.Builder(NotificationJob.class)
                        .setInputData(new Data.Builder().putString("TAG","FCM").putLong("TS",ts).build())
                        .build();
                WorkManager.getInstance(getApplicationContext()).enqueue(notification);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Notification payloads are only logged here, and no job is started for them.
            Logger.log("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.log("FCMService", "Refreshed token");

        // The refreshed token is the worker's only input data, stored under the key token.
        OneTimeWorkRequest registerTokenWork=new OneTimeWorkRequest.Builder(CheckAndRegisterTokenWorker.class)
                .setInputData(new Data.Builder().putString("token",token).build())
                .build();
        WorkManager.getInstance(getApplicationContext()).enqueue(registerTokenWork);

    }

}
