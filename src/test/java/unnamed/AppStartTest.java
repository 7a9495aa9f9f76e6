/*
 * Drives the application's start-up remote config path end to end under Robolectric. Each test
 * serves a remote config JSON from a local HTTP server whose URL is put in the remote_config_url
 * system property. It then pumps the main looper until AdConfigManager's config listener has fired
 * a given number of times. Finally it checks the resulting servers, stats and push URLs, ads
 * config, AppServices switches and preferences. setUp clears the FirebaseRemoteConfig fetched and
 * active state and installs the listener before any announcement can be recorded; tearDown stops
 * the server and clears the property.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// CrashWrapperApp (as robolectric.properties' TestCrashWrapperApp) has started before each test;
// its remote-config chain waits on the main looper until the test points the config at its local
// source.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    HttpServer server;
    /**
     * One entry per config announcement passed to the listener; its size is what awaitConfig
     * counts.
     */
    final List<Long> received = new ArrayList<>();
    final AdConfigManager adc = AdConfigManager.getInstance();

    @Before
    public void setUp() throws Exception {
        // Each test is a fresh start of the process: nothing fetched or active yet.
        FirebaseRemoteConfig.getInstance().fetched = null;
        FirebaseRemoteConfig.getInstance().active = new HashMap<>();
        adc.setConfigListener(received::add);
        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        System.setProperty("remote_config_url", url("/rc"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("remote_config_url");
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Registers a handler under path that answers every request with the fixed status and UTF-8
     * body.
     */
    void serve(String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /**
     * The fetch runs on the server's thread while callbacks are posted to the main looper, so this
     * alternates idling the looper and sleeping 10 ms. It stops after 1000 rounds, about 10
     * seconds. The final assertEquals demands exactly times announcements, so an extra one fails
     * as well.
     */
    void awaitConfig(int times) throws InterruptedException {
        for (int i = 0; i < 1000 && received.size() < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(times, received.size());
    }

    /**
     * Counts the "initial_start" events the analytics instance has recorded so far in this
     * process.
     */
    int initialStartEvents() {
        int n = 0;
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(null).events) {
            n += "initial_start".equals(e.name) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void startsWithServedRemoteValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String ads = "{\"configName\":\"served\",\"banners\":4,\"interstitials\":1,\"interstitial\":[7]}";
        // SERVERS_ARRAY is a JSON array encoded as a string value, not a nested array.
        JSONObject rc = new JSONObject()
                .put("SERVERS_ARRAY", new JSONArray().put(url("/a")).put(url("/b")).toString())
                .put("STATS_URL", url("/stats"))
                .put("PUSH_URL", url("/push"))
                .put("AdsConfig", ads)
                .put("Amplitude", "Enabled")
                .put("AmplitudeAllEvents", "Partial")
                .put("urls_blacklist", url("/blist"));
        serve("/rc", 200, rc.toString());
        serve("/blist", 200, "bad.example\n");

        // Exactly one announcement is expected for a successful fetch.
        awaitConfig(1);

        assertArrayEquals(new String[]{url("/a"), url("/b")}, adc.getServers());
        assertEquals(url("/stats"), adc.getStatsUrl());
        assertEquals(url("/push"), adc.getPushUrl());
        assertEquals(ads, adc.adsConfigJson);
        assertEquals("served", adc.configName);
        assertEquals(4, adc.bannerCount);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // An accepted served ads config is also saved under the "AdsConfig" preference.
        assertEquals(ads, prefs.getString("AdsConfig", null));
        assertTrue(AppServices.isEnabled());
        assertTrue(AppServices.isAllEventsEnabled());
        assertTrue(prefs.getBoolean("initial_start_event_sent", false));
        assertNotNull(adc.getPrettyTime());
        // By the time waitRealmInit returns, realmReady must be set.
        adc.waitRealmInit();
        assertTrue(adc.realmReady);
    }

    @Test
    public void malformedServedAdsConfigKeepsTheBundledOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The served AdsConfig is truncated JSON, so it cannot be parsed.
        serve("/rc", 200, new JSONObject().put("AdsConfig", "{\"configName\":").toString());

        awaitConfig(1);

        // The bundled DefaultAdsConfig string stays in use; its configName is "default", and
        // nothing is written to the preference.
        assertEquals(app.getString(StringResources.DefaultAdsConfig), adc.adsConfigJson);
        assertEquals("default", adc.configName);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("AdsConfig"));
    }

    @Test
    public void failedFetchEndsWithDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serve("/rc", 500, "down");
        // The events list keeps what earlier starts logged, so the check below compares against
        // this baseline.
        int before = initialStartEvents();

        // FetchListener, then the retry through FetchFailureListener and InitialFetchListener.
        awaitConfig(2);

        // After the failed fetch and its retry, the servers come from the fallback array, the
        // stats and push URLs stay null, and Amplitude is off.
        assertArrayEquals(app.getResources().getStringArray(R.array.fallbackServers), adc.getServers());
        assertNull(adc.getStatsUrl());
        assertNull(adc.getPushUrl());
        assertEquals(app.getString(StringResources.DefaultAdsConfig), adc.adsConfigJson);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("AdsConfig"));
        assertFalse(AppServices.isEnabled());
        // The failed start still logs exactly one initial_start event.
        assertEquals(before + 1, initialStartEvents());

        // RemoteConfigLoadingTimeout later, TimeoutRunnable announces the config once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                app.getResources().getInteger(R.integer.RemoteConfigLoadingTimeout)));
        // idleFor advances the looper clock by the timeout so the delayed runnable runs, making a
        // third announcement.
        assertEquals(3, received.size());
    }
}
