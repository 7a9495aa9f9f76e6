package it.lannorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import backend.Backend;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import it.lannorio.jobs.NotificationJob;
import it.lannorio.jobs.NotificationReceivedWorker;
import it.lannorio.notifications.Notifications;
import it.lannorio.services.ChooserReceiver;
import it.lannorio.services.NotificationCancelService;
import it.lannorio.utils.InstallReceiver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AdConfigManager;
import unnamed.AppServices;
import unnamed.AppUtils;
import unnamed.NotificationPayload;
import unnamed.SentNotificationStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/** The push jobs through FCMService, the workers and the receivers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    static Backend backend;
    Application app;
    SharedPreferences prefs;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Every test shares this one backend, so setUp clears what it recorded.
        backend = new Backend(0, new File("stubs/backend/data")).start();
        File rc = File.createTempFile("remote-config", ".json");
        rc.deleteOnExit();
        // Both the stats and the push endpoint point at the running backend. The property hands
        // the file's path to the config fetch.
        Files.writeString(rc.toPath(), "{\"STATS_URL\": \"" + backend.url() + "\", \"PUSH_URL\": \"" + backend.url() + "/push\"}");
        System.setProperty("remote_config_url", rc.getPath());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Cleared so later test classes in the same JVM do not read a file meant for this one.
        System.clearProperty("remote_config_url");
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Default settings, then a blocking wait on fetchAndActivate. This way loadRemoteConfig
        // reads the file's values in every test.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        await(FirebaseRemoteConfig.getInstance().fetchAndActivate()::isComplete);
        AdConfigManager.getInstance().loadRemoteConfig(app);
        // Locked on the list itself, as actions() does, so clearing cannot interleave with a
        // request being recorded.
        synchronized (backend.events) {
            backend.events.clear();
        }
        synchronized (backend.registrations) {
            backend.registrations.clear();
        }
    }

    /** Runs the main looper until done holds, for up to 10 seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms sleep give about 10 seconds. The looper is idled each round because
        // results are posted back to the main thread.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> actions() {
        List<String> actions = new ArrayList<>();
        synchronized (backend.events) {
            for (JsonObject event : backend.events) {
                // Every recorded event must carry an action, or getAsString fails on the missing
                // member.
                actions.add(event.get("action").getAsString());
            }
        }
        return actions;
    }

    List<WorkInfo> work(Class<?> worker) throws Exception {
        // WorkManager tags every request with its worker's class name, so this finds all work of
        // that worker.
        return WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void newTokenIsRegisteredAndOnlyAgainWhenTheSettingChanges() throws Exception {
        // The setting is stored as a string. The registration is expected to carry it as the int
        // field "not".
        prefs.edit().putString("NotificationSetting", "8").commit();
        Robolectric.setupService(FCMService.class).onNewToken("token-1");
        await(() -> "token-1".equals(prefs.getString("PUSH_token", null)));
        JsonObject reg = backend.registrations.get(0);
        assertEquals("token-1", reg.get("token").getAsString());
        assertEquals(8, reg.get("not").getAsInt());
        assertEquals("FCM", reg.get("src").getAsString());

        // The same token and setting as already stored must not register again. Only the change to
        // 4 does, so the backend sees two registrations in all.
        Notifications.registerToken(app, "token-1", 8);
        Notifications.registerToken(app, "token-1", 4);
        await(() -> prefs.getInt("PUSH_not", -2) == 4);
        assertEquals(2, backend.registrations.size());
    }

    @Test
    public void popularArticleMessageNotifiesTheTopScoredArticleWithItsImage() throws Exception {
        prefs.edit().putString("EnabledFEEDS", "en_world").commit();
        String top = "https://example.org/world/storm-warning";
        // One open event makes this link the top scored article of en_world. Waiting for it keeps
        // the push from running before it is counted.
        AppUtils.postEvent(app, "open", top, null, null, null, null, null, 0);
        await(() -> actions().size() == 1);

        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage("sender", 1000L,
                Collections.singletonMap("action", "check_popular_art"), null));
        // The notification and the nreceived event arrive by different paths, so both are awaited.
        await(() -> notifications().size() == 1 && actions().contains("nreceived"));
        Notification shown = notifications().get(0);
        assertEquals("World", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Storm warning for the coast", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The big picture template means the image was fetched.
        assertEquals("android.app.Notification$BigPictureStyle", shown.extras.getString(Notification.EXTRA_TEMPLATE));

        // Swiping it away starts the cancel service, whose worker posts the ncancel event.
        Intent cancel = shadowOf(shown.deleteIntent).getSavedIntent();
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(NotificationCancelService.class, cancel).create().handleIntent();
        await(() -> actions().contains("ncancel"));
        // The last event is the ncancel just awaited.
        JsonObject event = backend.events.get(backend.events.size() - 1);
        assertEquals(top, event.get("link").getAsString());
        assertEquals("en_world", event.get("newsfeed").getAsString());
    }

    @Test
    public void messageWithoutActionSkipsNotifiedLinksAndFallsBackToTextWhenTheImageFails() throws Exception {
        prefs.edit().putString("EnabledFEEDS", "en_tech").commit();
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage("sender", 2000L,
                Collections.singletonMap("k", "v"), null));
        await(() -> notifications().size() == 1);
        assertEquals("A new phone with a bigger battery", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The phone is notified now, so the next run takes the editor, whose image is missing.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage("sender", 3000L,
                Collections.singletonMap("action", "check_popular_art"), null));
        await(() -> notifications().size() == 1);
        Notification shown = notifications().get(0);
        assertEquals("Open source editor reaches 2.0", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The big text template is the fallback when the image fails, and a large icon is still
        // set.
        assertEquals("android.app.Notification$BigTextStyle", shown.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(shown.getLargeIcon());
    }

    @Test
    public void anArticleReadBeforeARestartIsNotNotified() throws Exception {
        prefs.edit().putString("EnabledFEEDS", "it_news").commit();
        // The read article is the oldest of the scored ones, and the best scored.
        JsonObject opened = new JsonObject();
        opened.addProperty("link", "https://example.org/it/meteo-neve");
        synchronized (backend.events) {
            backend.events.add(opened);
        }
        NotificationPayload read = new NotificationPayload();
        read.url = "https://example.org/it/meteo-neve";
        // The L makes the product a long: 1735720800 * 1000L = 1735720800000 ms. As an int product
        // it would overflow.
        read.pubDate = new Date(1735720800 * 1000L);
        SentNotificationStore.getInstance().markVisited(read);
        // A fresh store instance, as after a restart. The article must still be skipped, so the
        // visit has to outlive the old instance.
        SentNotificationStore.instance = null;
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage("sender", 5000L,
                Collections.singletonMap("action", "check_popular_art"), null));
        await(() -> notifications().size() == 1);
        assertEquals("Nuovi orari dei treni regionali", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void messageWithAnotherActionIsTrackedButStartsNoNotificationJob() throws Exception {
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage("sender", 4000L,
                Collections.singletonMap("action", "sync_feeds"), null));
        await(() -> actions().contains("nreceived"));
        // Exactly one receive worker runs for the message.
        assertEquals(1, work(NotificationReceivedWorker.class).size());
        // Only the periodic NotificationJob the app schedules at start, none from the message.
        for (WorkInfo info : work(NotificationJob.class)) {
            assertTrue(info.getTags().contains("NotificationJob"));
        }
    }

    @Test
    public void rescheduleWithoutPlayServicesSchedulesPeriodicWorkOfTheSetting() throws Exception {
        // The push URL is set, but Robolectric has no Play services to give a token.
        String[][] cases = {{"8", "8"}, {"5", "24"}, {"-1", null}};
        for (String[] c : cases) {
            prefs.edit().putString("NotificationSetting", c[0]).commit();
            Notifications.rescheduleNotifications(app);
            List<Long> intervals = new ArrayList<>();
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag("NotificationJob").get()) {
                // Cancelled or replaced work stays listed under the tag, so only enqueued work
                // counts.
                if (info.getState() == WorkInfo.State.ENQUEUED) {
                    intervals.add(WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).intervalDuration);
                }
            }
            // The setting is the message, so a failing case names itself. Example: "8" expects 8 *
            // 3600000 = 28800000 ms.
            assertEquals(c[0], c[1] == null ? Collections.emptyList() : Collections.singletonList(Long.parseLong(c[1]) * 3600_000L), intervals);
        }
    }

    @Test
    public void receiversLogTheChosenTargetAndTheExtras() throws Exception {
        // Both switches must be on for the event to be logged.
        AppServices.setEnabled(true);
        AppServices.setAllEventsEnabled(true);
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        new ChooserReceiver().onReceive(app, new Intent().putExtra("eventName", "share")
                .putExtra("source", "article").putExtra(Intent.EXTRA_CHOSEN_COMPONENT, mail));
        // The event as AppServices hands it to Amplitude and logs it: "name properties".
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("AMPL EV");
        String event = events.get(events.size() - 1).msg;
        // The +1 skips the space and keeps the brace, so the JSON parse starts at "{".
        JSONObject shared = new JSONObject(event.substring(event.indexOf(" {") + 1));
        assertEquals("share", event.substring(0, event.indexOf(" {")));
        assertEquals("article", shared.get("source"));
        assertEquals(mail.toString(), shared.get("share_with"));

        new InstallReceiver().onReceive(app, new Intent().putExtra("referrer", "utm_source=test"));
        // Index 1: the referrer is the second line logged under this tag, so the check depends on
        // that order.
        assertEquals("referrer: utm_source=test", ShadowLog.getLogsForTag("myApplication").get(1).msg);
    }
}
