/*
 * Handles article notifications: push token registration, scheduling of the periodic
 * NotificationJob, and building and posting the notification itself. rescheduleNotifications
 * cancels all "NotificationJob" work, then either registers a push token or enqueues periodic work
 * through schedulePeriodicWork. Each NotificationJob run calls showTopNotification, which fetches
 * scored articles with getScoredPlaces and skips any already visited or already in
 * NotificationHistory. It passes the first remaining one to sendNotification, which adds it to the
 * history and posts it, downloading its image asynchronously when it has an http or https URL.
 * Settings are read from the default SharedPreferences.
 */
package it.lannorio.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import it.lannorio.jobs.NotificationJob;
import it.lannorio.newsengine.LannorioRssReaderActivity;
import it.lannorio.services.NotificationCancelService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.R;
import unnamed.LocalizedFeedSettings;
import unnamed.Logger;
import unnamed.AppServices;
import unnamed.NotificationHistory;
import unnamed.PushRegistrar;
import unnamed.NotificationPayload;
import unnamed.ScoredItem;
import unnamed.SentNotificationStore;
import unnamed.TokenCallback;

/**
 * Contains methods to manage notifications.
 * It will schedule them, fire, register a token for push notifications, displaying
 * images and so on.
 */
public class Notifications {

    /**
     * Register a token to be receiver for push notifications.
     * @param context app context
     * @param token token one
     * @param notificationSetting local setting
     */
    public static void registerToken(Context context, String token, int notificationSetting) {
        SharedPreferences userPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        Calendar cal = Calendar.getInstance();
        // Minutes since midnight, from 0 to 1439; for example, 14:30 gives 14 * 60 + 30 = 870.
        int actualMin = (cal.get(Calendar.HOUR_OF_DAY) * 60) + (cal.get(Calendar.MINUTE));

        String lastToken = userPreferences.getString("PUSH_token", null);
        // A registration is sent when the token changed, when the setting differs from the stored
        // one, or when the stored time of day is more than 75 minutes away. On a first run
        // lastToken is null, so a registration is sent. The distance does not wrap around
        // midnight, so 1430 against 10 gives 1420 and also sends. token must not be null, because
        // equals is called on it.
        if (!token.equals(lastToken) ||
            userPreferences.getInt("PUSH_not", -2) != notificationSetting ||
            Math.abs(userPreferences.getInt("PUSH_time_of_day", -200) - actualMin) > 75) {
            // This method never writes the PUSH_ preferences it compares against; it passes the
            // preferences, the previous token and the minute value to sendRegistration.
            PushRegistrar.sendRegistration(context, "FCM", token, notificationSetting, lastToken, actualMin, userPreferences);
        }
    }

    /**
     * Schedule again notifications.
     * @param context app context
     */
    public static void rescheduleNotifications(final Context context) {
        final int notificationSetting = getNotificationSetting(context);

        WorkManager workManager = WorkManager.getInstance(context);
        // Cancelling every tagged request first keeps a new periodic request from running beside
        // an older one each time this runs.
        workManager.cancelAllWorkByTag("NotificationJob");

        AdConfigManager adConfig = AdConfigManager.getInstance();
        AppServices appServices = AppServices.getInstance(context);

        final String notificationUrl = adConfig.getPushUrl();

        // With a push URL configured, a push token is fetched, and periodic local work is
        // scheduled only if no token is available. Without a push URL, periodic work is scheduled
        // straight away.
        if (notificationUrl != null) {
            appServices.fetchFcmToken(context, new TokenCallback() {
                @Override
                public void onTokenUnavailable() {
                    schedulePeriodicWork(context, notificationSetting);
                }

                @Override
                public void onTokenReceived(String token) {
                    // An empty token is ignored. No periodic work is enqueued on this path either,
                    // so the work cancelled above stays cancelled.
                    if (!"".equals(token)) {
                        registerToken(context, token, notificationSetting);
                    }
                }
            });
        } else {
            schedulePeriodicWork(context, notificationSetting);
        }
    }

    /**
     * Get current notification setting.
     * @param context application context
     * @return the current notification seetting
     */
    public static int getNotificationSetting(Context context) {
        SharedPreferences userPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The setting is stored as a string: "24" gives 24, a missing key gives the default "0",
        // and any text that is not an integer also gives 0.
        int toRet = 0;

        try {
            String notStr = userPreferences.getString("NotificationSetting", "0");
            toRet = (notStr != null) ? Integer.parseInt(notStr) : 0;
        } catch (NumberFormatException ignore) {
            // ignored
        }

        return toRet;
    }

    /**
     * Retrieve a list of places where to collect content.
     * @param context application context
     * @param httpClient http client to use
     * @param feedSettings localized feed settings
     * @param enabledFeeds a feed list
     * @param currentTimestamp current time
     * @return a list of scored items
     */
    public static ArrayList<ScoredItem> getScoredPlaces(Context context, OkHttpClient httpClient, LocalizedFeedSettings feedSettings, String enabledFeeds, long currentTimestamp) {
        ArrayList<ScoredItem> placesToSend = new ArrayList<>();
        // Any null input, or a stats URL not starting with "http", yields an empty list without a
        // request.
        if (httpClient != null && feedSettings != null && feedSettings.feedDetails != null && enabledFeeds != null) {
            AdConfigManager adc = AdConfigManager.getInstance();
            adc.loadRemoteConfig(context);
            String serverUrl = adc.getStatsUrl();
            if (serverUrl != null && serverUrl.startsWith("http")) {
                // The query is built as statsUrl/pa?app=package, followed by one &f=encoded feed
                // url for each enabled feed id that has a non-empty template URL at index 1. Ids
                // missing from feedDetails are skipped.
                StringBuilder url = new StringBuilder(serverUrl + "/pa?app=" + context.getPackageName());

                // enabledFeeds is a comma-separated list of feed ids, used as keys into
                // feedDetails.
                String[] backFeeds = enabledFeeds.split(",");

                for (String backFeed : backFeeds) {
                    String[] template = feedSettings.feedDetails.get(backFeed);
                    if (template != null) {
                        String feedUrl = template[1];
                        if (feedUrl != null && !feedUrl.isEmpty()) {
                            // Feed URLs that wrap the real feed are unwrapped. A "url" query
                            // parameter wins; otherwise the text after "feedapp?url=" (12
                            // characters) is taken, so a URL ending in feedapp?url=abc yields abc.
                            // Any other URL is sent as is.
                            if (feedUrl.startsWith("http") || feedUrl.startsWith("/feedapp")) {
                                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(feedUrl);
                                if (sanitizer.hasParameter("url")) {
                                    feedUrl = sanitizer.getValue("url");
                                } else {
                                    int index = feedUrl.indexOf("feedapp?url=");

                                    if (index > 0) {
                                        feedUrl = feedUrl.substring(index + 12);
                                    }
                                }
                            }

                            try {
                                // Each feed URL is encoded on its own, so its own ? and &
                                // characters stay inside the f value.
                                url.append("&f=").append(URLEncoder.encode(feedUrl, "UTF-8"));
                            } catch (UnsupportedEncodingException e){
                                //this will never be thrown
                                url.append("&f=").append(URLEncoder.encode(feedUrl));
                            }
                        }
                    }
                }
                Logger.debug("NotificationJob", "getScoredPlaces Url " + url.toString());
                try {
                    Request httpRequest = new Request.Builder()
                            .url(url.toString())
                            .build();

                    Call call = httpClient.newCall(httpRequest);

                    // execute blocks until the response arrives, so this method must not be called
                    // on the main thread.
                    Response response = call.execute();

                    ResponseBody body = response.body();

                    if (body != null) {
                        String responseBody = body.string();
                        body.close();
                        // The body must be a JSON array of objects. Items with a "score" become
                        // ScoredItems carrying the whole object; items without one are dropped. A
                        // network or parse error keeps the items added so far and returns them.
                        JSONArray arr = new JSONArray(responseBody);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);

                            if (obj.has("date")) {
                                long date = obj.getLong("date");
                                // currentTimestamp is a local copy; the caller takes the oldest
                                // date from the items it gets.
                                if (date < currentTimestamp) {
                                    currentTimestamp = date;
                                }
                            }

                            if (obj.has("score")) {
                                // Each item is tagged with the full enabledFeeds string, not with
                                // the single feed it came from.
                                placesToSend.add(new ScoredItem(enabledFeeds, obj.getInt("score"), obj));
                            }
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else {
                Logger.debug("getScoredPlaces", "Wrong address received from config " + serverUrl);
            }
        }

        return placesToSend;
    }

    /**
     * Display a notification with the top article found.
     * Will check the previous sent article to skip it.
     * @param context application context
     * @param httpClient http client to use
     * @param currentTimestamp current time
     * @return the result
     */
    public static ListenableWorker.Result showTopNotification(Context context, OkHttpClient httpClient, long currentTimestamp) {

        // This Gson instance reads Date fields as epoch seconds times 1000 (1000 becomes 1000000
        // ms) and reads CharSequence fields as plain strings, so the server JSON maps onto
        // NotificationPayload.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                return new Date( json.getAsJsonPrimitive().getAsLong() * 1000 );
            }
        });
        gsonBuilder.registerTypeAdapter(CharSequence.class, new JsonDeserializer<CharSequence>() {
            @Override
            public CharSequence deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                return json.getAsJsonPrimitive().getAsString();
            }
        });
        Gson gson = gsonBuilder.create();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // These are the feed ids the user enabled; when unset, getScoredPlaces returns an empty
        // list and the result is failure.
        String enabledFeeds  = pref.getString("EnabledFEEDS", null);
        LocalizedFeedSettings feedSettings = new LocalizedFeedSettings(context);

        // Seconds, not milliseconds, matching the item "date" values. currentTimestamp stays in
        // milliseconds and is used only for the notification.
        long oldestTimestamp = new Date().getTime() / 1000;

        ArrayList<ScoredItem> placesToSend = getScoredPlaces(context, httpClient, feedSettings, enabledFeeds, oldestTimestamp);
        for (ScoredItem item : placesToSend) {
            // Keeps the oldest item date; an item without "date" leaves the value as it is. With
            // now at 1200 and items dated 1000 and 900, oldestTimestamp ends at 900.
            oldestTimestamp = Math.min(oldestTimestamp, item.data.optLong("date", oldestTimestamp));
        }

        if (placesToSend.size() > 0) {
            SentNotificationStore store = SentNotificationStore.getInstance();
            // The store is refreshed with a time one millisecond before the oldest item, for
            // example 900 * 1000 - 1 = 899999.
            store.refresh(new Date(oldestTimestamp * 1000 - 1));

            NotificationHistory hist = NotificationHistory.getInstance();
            // Items are visited in ScoredItem's natural order. The first one with a "link" that is
            // neither visited in the store nor in the history is sent; items without a "link" are
            // passed over.
            Collections.sort(placesToSend);
            for (int i = 0; i < placesToSend.size(); i++) {
                JSONObject jsonObject = placesToSend.get(i).data;
                if (jsonObject.has("link")) {
                    try {
                        String postedUrl = jsonObject.getString("link");

                        if (!store.isVisited(postedUrl) && !hist.contains(postedUrl)) {
                            NotificationPayload payload = gson.fromJson(jsonObject.toString(), NotificationPayload.class);
                            Logger.info("NotificationJob", "Send Notification score " + placesToSend.get(i).score + " url " + postedUrl);
                            // Only one notification is sent per run; the method returns right
                            // after it.
                            sendNotification(context, payload, currentTimestamp);
                            return ListenableWorker.Result.success();
                        }
                    } catch (Exception e) {
                        //jsonObject has a different schema?
                        e.printStackTrace();
                        // Any exception while reading or mapping a candidate ends the run with
                        // failure instead of trying the next item.
                        return ListenableWorker.Result.failure();
                    }
                }
            }
        }

        // Reached when no items came back or every item was skipped.
        return ListenableWorker.Result.failure();
    }

    /**
     * Records the payload in NotificationHistory, then builds an open intent and a dismiss intent
     * and posts the notification under id (int) timestamp, with or without a downloaded image. The
     * history entry comes first, so later runs skip the article even if posting stops early.
     * payload.title must not be null when newsFeedName is empty.
     */
    public static void sendNotification(Context context, NotificationPayload payload, long timestamp) {
        NotificationHistory hist = NotificationHistory.getInstance();
        hist.add(payload);
        Logger.info("NotificationJob", "sendNotification " + payload.url);
        Intent resultIntent = new Intent(context, LannorioRssReaderActivity.class);
        // Using the article URL as the action makes each open intent distinct, so PendingIntents
        // for different articles are not merged into one.
        resultIntent.setAction(payload.url);
        resultIntent.putExtra("link", payload.url);
        resultIntent.putExtra("title", payload.title);
        resultIntent.putExtra("newsfeed", payload.newsFeed);
        resultIntent.putExtra("ts", timestamp);
        if (payload.newsFeedName != null && !payload.newsFeedName.isEmpty()) {
            resultIntent.putExtra("nfname", payload.newsFeedName);
        }

        if (payload.mobileLink != null) {
            resultIntent.putExtra("mlink", payload.mobileLink);
        }

        resultIntent.putExtra("SOURCE", "notification");

        int flags;
        // FLAG_IMMUTABLE exists from API 23 (M); FLAG_ONE_SHOT lets each PendingIntent be sent
        // only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT;
        }

        // The request code is the timestamp truncated to int, which keeps its low 32 bits;
        // 4294967297 becomes 1.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, (int) timestamp, resultIntent, flags);
        // notification cancel intent
        Intent notificationCancel = new Intent(context, NotificationCancelService.class);
        // The dismiss intent always uses request code 0, so its action, which carries the
        // timestamp, is what keeps dismiss intents for different notifications apart.
        notificationCancel.setAction("Cancel: " + timestamp);
        notificationCancel.putExtra("title", payload.title);
        notificationCancel.putExtra("link", payload.url);
        notificationCancel.putExtra("newsfeed", payload.newsFeed);
        if (payload.newsFeedName != null && !payload.newsFeedName.isEmpty()) {
            notificationCancel.putExtra("nfname", payload.newsFeedName);
        }

        PendingIntent notificationCancelIntent = PendingIntent.getService(context, 0, notificationCancel, flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationJob.createNotificationChannel(context);
        }

        // A stored ThemePrimaryDarkColor is used when it is above -1. Otherwise the theme's
        // colorPrimaryDark resource is used, or lightColorPrimary when that attribute does not
        // resolve. Whichever value results is passed to ContextCompat.getColor as a resource id.
        int primaryDarkBg = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getInt("ThemePrimaryDarkColor", -1);
        if (primaryDarkBg <= -1) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedvalueattr = new TypedValue();

            if (theme.resolveAttribute(R.attr.colorPrimaryDark, typedvalueattr, true)) {
                primaryDarkBg = typedvalueattr.resourceId;
            } else {
                primaryDarkBg = R.color.lightColorPrimary;
            }
        }

        // When a feed name is present it becomes the title and the article title becomes the text;
        // otherwise the article title fills both.
        final String titleTextStr = (payload.newsFeedName != null && !payload.newsFeedName.isEmpty()) ? payload.newsFeedName : payload.title.toString();
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "popular_article")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(titleTextStr)
                .setContentText(payload.title)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setDeleteIntent(notificationCancelIntent)
                .setColor(ContextCompat.getColor(context, primaryDarkBg));

        // Same truncated value as the PendingIntent request code; posting again with an equal id
        // replaces the earlier notification.
        final int requestId = (int) timestamp;

        final NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager nothing is shown, yet the payload is already in the
        // history.
        if (mNotifyMgr == null) {
            Logger.debug("Notification", "Notify Manager is null");
            return;
        }

        // Only http and https image URLs are fetched. Any other value, or a URL that OkHttp
        // rejects (the exception is logged and req stays null), falls through to the plain
        // notification.
        if (payload.imageUrl != null && (payload.imageUrl.startsWith("http://") || payload.imageUrl.startsWith("https://"))) {
            AdConfigManager adc = AdConfigManager.getInstance();
            Request req = null;
            OkHttpClient httpClient;
            try {
                req = new Request.Builder().url(payload.imageUrl).build();
            } catch (Exception ex){
                Logger.error("Notifications", "Img url error ", ex);
            }

            if (req != null) {
                httpClient = adc.getHttpClient(context);
                // A copy of the shared client with 3-second connect, read and write timeouts.
                // enqueue is asynchronous, so this method returns before the notification is
                // posted, and the callbacks run on an OkHttp thread.
                httpClient.newBuilder()
                        .connectTimeout(3, TimeUnit.SECONDS)
                        .readTimeout(3, TimeUnit.SECONDS)
                        .writeTimeout(3, TimeUnit.SECONDS)
                        .build()
                        .newCall(req)
                        .enqueue(new Callback() {

                            @Override
                            public void onFailure(Call call, IOException e) {
                                // use default notification
                                try {
                                    // On a failed download the launcher icon becomes the large
                                    // icon, and the expanded view shows the title as big text.
                                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                                } catch (Exception ex) {
                                    Logger.info("Catched excp", ex.toString());
                                }

                                mBuilder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(titleTextStr).bigText(payload.title) );
                                mNotifyMgr.notify(requestId, mBuilder.build());

                                JSONObject eventData = new JSONObject();
                                try {
                                    eventData.put("notification", payload.title);
                                    AppServices.logEventWithFlag(context, "notification:shown", eventData, true);
                                } catch (NullPointerException | JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Bitmap bitmap = null;

                                ResponseBody responseBody = response.body();
                                // Only a successful response with a body is decoded. If decoding
                                // yields null, the BigPictureStyle is still set, but without a
                                // picture.
                                if (response.isSuccessful() && responseBody != null) {
                                    try {
                                        bitmap = BitmapFactory.decodeStream( responseBody.byteStream() );
                                        mBuilder.setLargeIcon(bitmap);
                                    } catch (Exception ex) {
                                        Logger.info("Catched excp", ex.toString());
                                    }

                                    NotificationCompat.BigPictureStyle notif = new NotificationCompat.BigPictureStyle();

                                    if (bitmap != null) {
                                        notif.bigPicture(bitmap);
                                    }

                                    // hide the large icon in the expanded view
                                    notif.bigLargeIcon(null).setBigContentTitle(titleTextStr);

                                    mBuilder.setStyle(notif);
                                } else {
                                    // use default notification
                                    try {
                                        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                                    } catch (Exception ex) {
                                        Logger.info("Catched excp", ex.toString());
                                    }

                                    mBuilder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(titleTextStr).bigText(payload.title) );
                                }
                                // The body is closed only after decodeStream has read from its
                                // stream, and in both branches.
                                if (responseBody != null) {
                                    responseBody.close();
                                }

                                // Every path, with or without an image, posts under requestId and
                                // logs "notification:shown" with the article title.
                                mNotifyMgr.notify(requestId, mBuilder.build());
                                JSONObject eventData = new JSONObject();
                                try {
                                    eventData.put("notification", payload.title);
                                    AppServices.logEventWithFlag(context, "notification:shown", eventData, true);
                                } catch (NullPointerException | JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                // The asynchronous path returns here so the plain notification below is not posted
                // as well.
                return;
            }
        }

        // use default notification
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(titleTextStr).bigText(payload.title));

        mNotifyMgr.notify(requestId, mBuilder.build());
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("notification", payload.title);
            AppServices.logEventWithFlag(context, "notification:shown", eventData, true);
        } catch (NullPointerException | JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Schedule periodic work.
     * @param context application
     * @param notificationSetting current notification setting
     */
    public static void schedulePeriodicWork(Context context, int notificationSetting) {
        // Each run needs a network connection, because NotificationJob fetches articles over HTTP.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Nothing is scheduled when the enableNotifications resource is false or the setting is
        // negative.
        if (context.getResources().getBoolean(R.bool.enableNotifications) && notificationSetting >= 0) {
            // A setting of 4, 8, 12, 24 or 48 is the period in hours; any other non-negative
            // value, including 0, gets the 24-hour default. The 1-hour flex lets each run fall in
            // the last hour of its period, and rescheduleNotifications cancels the work by this
            // tag.
            if (notificationSetting == 4 || notificationSetting == 8 || notificationSetting == 12 || notificationSetting == 24 || notificationSetting == 48) {
                WorkManager.getInstance(context).enqueue(
                    new PeriodicWorkRequest.Builder(NotificationJob.class, notificationSetting, TimeUnit.HOURS, 1, TimeUnit.HOURS)
                            .setConstraints(constraints)
                            .addTag("NotificationJob")
                            .build()
                );
            } else {
                // default one day refresh
                WorkManager.getInstance(context).enqueue(
                        new PeriodicWorkRequest.Builder(NotificationJob.class, 24, TimeUnit.HOURS, 1, TimeUnit.HOURS)
                                .setConstraints(constraints)
                                .addTag("NotificationJob")
                                .build()
                );
            }
        }
    }
}
