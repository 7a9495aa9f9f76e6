/*
 * Tests SDK runtime classes under Robolectric against the application context: a config manager
 * that fetches a JSON config from a local HTTP server, caches it and resolves per-placement values
 * with defaults; an interstitial adapter driven through the main looper, covering auto-show,
 * failures and a refresh timer; an event base that builds JSON payloads; and a UUID generator.
 * Callbacks posted to the main looper run only when the test idles or steps the looper, so each
 * assertion follows the matching idle call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import com.ironsource.mediationsdk.a.c;
import com.sun.net.httpserver.HttpServer;
import com.taboola.android.global_components.gueh.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.tappx.ads.AdComponentFactory;
import com.tappx.ads.AdLoadError;
import com.tappx.ads.AdLoader;
import com.tappx.ads.InterstitialAdapter;
import com.tappx.sdk.android.AdRequest;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkRuntimeTest {

  private static final String CONFIG = "{\"taboolaConfig\":{"
      + "\"placementDefault\":{\"k\":\"d\",\"e\":\"d2\",\"eventsManagerMaxQueue\":\"7\"},"
      + "\"p1\":{\"k\":\"v\",\"e\":\"\"}}}";

  @Test
  public void configManagerFetchesCachesAndReadsTheTaboolaConfig() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The server's handler runs on its own dispatcher thread while the test thread reads this
    // list, hence the synchronized wrapper.
    List<String> requests = Collections.synchronizedList(new ArrayList<>());
    // Port 0 lets the system pick a free port, read back on the next lines to build the base URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      requests.add(exchange.getRequestURI().toString());
      byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    String local = "http://127.0.0.1:" + server.getAddress().getPort();
    // The context and publisher are set before the manager is built, and the request path asserted
    // below contains this "pub" publisher.
    AppContextProvider.getInstance().setContext(context);
    PreferencesStore.setPublisher(context, "pub");
    EventsManager events = new EventsManager(50);
    ConfigManager config;
    try {
      // With Runnable::run as executor the fetch runs on this thread inside the constructor, so
      // the server can be stopped right after. The constructor also applies eventsManagerMaxQueue
      // to the events manager, as the assertion of 7 shows.
      config = new ConfigManager(new TBLNetworkManager(new HttpManager(Runnable::run, local)), new TBLGlobalUncaughtExceptionHandler(), events);
    } finally {
      server.stop(0);
    }
    // The expected ui is "tci" plus the user id less its first three characters, the same rule
    // makeUiIdentifier shows: "abc123" gives "tci123", while "ab", shorter than three characters,
    // comes back unchanged.
    String ui = "tci" + PreferencesStore.getUniqueUserId(context).substring(3);
    assertTrue(requests.get(0), requests.get(0).startsWith("/mobile-config/pub/confV1_0/taboolaConfig.json?ui=" + ui + "&appv="));
    assertEquals(7, events.getMaxQueueSize());
    assertEquals("v", config.getConfigValue("p1", "k", "x"));
    assertEquals("d2", config.getConfigValue("p1", "e", "x"));
    assertEquals("d", config.getConfigValue("p2", "k", "x"));
    assertEquals("x", config.getConfigValue("p1", "missing", "x"));
    assertEquals("tci123", config.makeUiIdentifier("abc123"));
    assertEquals("ab", config.makeUiIdentifier("ab"));

    // The server is gone: a new manager gets an error, and loads the cached config.
    ConfigManager cached = new ConfigManager(new TBLNetworkManager(new HttpManager(Runnable::run, local)), null, null);
    // The fetch failed because the server is stopped, so no live config is held until loadConfig
    // reads the copy cached by the first manager.
    assertNull(cached.getConfigAsJson());
    assertTrue(cached.loadConfig());
    assertEquals("d", cached.getString("k", "x"));
    cached.setBoolean("set", true);
    assertTrue(cached.getBoolean("set", false));
  }

  @Test
  public void interstitialAdapterLoadsShowsAndRetriesOnItsTimer() {
    Context context = RuntimeEnvironment.getApplication();
    List<String> calls = new ArrayList<>();
    TappxInterstitialListener listener = new TappxInterstitialListener() {
      @Override public void onInterstitialLoaded(TappxInterstitial i) { calls.add("loaded"); }
      @Override public void onInterstitialLoadFailed(TappxInterstitial i, TappxAdError e) { calls.add("failed " + e); }
      @Override public void onInterstitialShown(TappxInterstitial i) { calls.add("shown"); }
      @Override public void onInterstitialClicked(TappxInterstitial i) { calls.add("clicked"); }
      @Override public void onInterstitialDismissed(TappxInterstitial i) { calls.add("dismissed"); }
    };
    // The loader comes from the factory's shared instance, so setFailure and setRefresh on it
    // change what the adapter's loads return; refresh is set back to 0 at the end of the test.
    AdLoader loader = AdComponentFactory.getInstance(context).getAdLoader();
    InterstitialAdapter adapter = new InterstitialAdapter(new TappxInterstitial(), context);
    adapter.setListener(listener);
    AdRequest request = new AdRequest();

    // The load result is posted to the main looper; hasAd only becomes true after idle runs it.
    adapter.load(request);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(adapter.hasAd());
    adapter.showIfReady();
    // The second call finds no ad and adds no callback: the recorded calls hold a single "shown"
    // for this load.
    adapter.showIfReady();
    assertFalse(adapter.hasAd());

    // With auto-show on, the loaded ad is shown at once, so no ad remains afterwards.
    adapter.setAutoShow(true);
    adapter.load(request);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(adapter.hasAd());

    loader.setFailure(AdLoadError.NO_FILL);
    adapter.load(request);
    shadowOf(Looper.getMainLooper()).idle();
    // A null request fails straight away with INTERNAL_ERROR, without any looper idle after it.
    adapter.load(null);
    assertEquals(Arrays.asList("loaded", "shown", "loaded", "shown", "failed NO_FILL", "failed INTERNAL_ERROR"), calls);

    // A refreshing ad arms the timer for one refresh interval; its tick reloads silently and arms it again.
    calls.clear();
    adapter.setAutoShow(false);
    loader.setFailure(null);
    loader.setRefresh(1000);
    adapter.load(request);
    // Only the posted load result runs here; the refresh tick stays queued.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertEquals(Collections.singletonList("loaded"), calls);
    // The timer is armed exactly one refresh interval, 1000 ms, past the current uptime.
    assertEquals(SystemClock.uptimeMillis() + 1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    // The tick reloads without a second "loaded" callback, keeps the ad and arms the timer again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(Collections.singletonList("loaded"), calls);
    assertTrue(adapter.hasAd());
    assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    adapter.destroy();
    // A next task time of 0 means nothing is left queued: destroy removed the timer.
    assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    loader.setRefresh(0);
  }

  @Test
  public void eventBaseBuildsPayloadsAndEventObjects() throws Exception {
    EventBase events = new EventBase() {
      @Override public String serialize(ArrayList<c> list, JSONObject general) { return ""; }
      @Override public String getEventType() { return "t"; }
      @Override public String getDefaultName() { return "default"; }
    };
    // With no eventData set, buildPayload returns an empty string.
    assertEquals("", events.buildPayload(new JSONArray()));
    events.eventData = new JSONObject().put("app", "x");
    // The payload copies eventData's keys and adds a timestamp and the events array.
    JSONObject payload = new JSONObject(events.buildPayload(new JSONArray().put(1)));
    assertEquals("x", payload.getString("app"));
    assertTrue(payload.getLong("timestamp") > 0);
    assertEquals(1, payload.getJSONArray("events").length());
    // Event type 2 adds an InterstitialEvents key to the payload.
    events.eventType = 2;
    assertTrue(new JSONObject(events.buildPayload(new JSONArray())).has("InterstitialEvents"));
    assertEquals("default", events.getEventName());

    // The event's id and timestamp become eventId and timestamp, and its JSON text is merged in as
    // fields; text that does not parse gives null.
    JSONObject event = EventBase.toJsonObject(new c(5, 123L, "{\"k\":1}"));
    assertEquals(5, event.getInt("eventId"));
    assertEquals(123L, event.getLong("timestamp"));
    assertEquals(1, event.getInt("k"));
    assertNull(EventBase.toJsonObject(new c(1, 2L, "not json")));
  }

  @Test
  public void uuidGeneratorPacksTimeSequenceAndSettingsHash() {
    AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
    long before = System.currentTimeMillis() / 1000;
    String first = new UuidGenerator(settings).toString();
    String second = new UuidGenerator(settings).toString();
    // The id is 32 uppercase hex digits: the first 8 hold epoch seconds, a window of two seconds
    // allowing the clock to tick during the test.
    assertTrue(first, first.matches("[0-9A-F]{32}"));
    long seconds = Long.parseLong(first.substring(0, 8), 16);
    assertTrue(seconds >= before && seconds <= before + 2);
    // Digits 12-16 hold a sequence that grows by one for each new generator.
    assertEquals(Integer.parseInt(first.substring(12, 16), 16) + 1, Integer.parseInt(second.substring(12, 16), 16));
    // The last 12 digits are the first 12 of the hash of the settings id, uppercased.
    assertEquals(StringUtils.hash(settings.getId()).substring(0, 12).toUpperCase(), first.substring(20));
  }
}
