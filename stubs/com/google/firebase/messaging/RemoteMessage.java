// Stand-in for Firebase Messaging's RemoteMessage: a push message with its sender, send time, data and notification body.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    final String from;
    final long sentTime;
    final Map<String, String> data;
    final Notification notification;

    /** notificationBody null: a data-only message. */
    public RemoteMessage(String from, long sentTime, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.sentTime = sentTime;
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
