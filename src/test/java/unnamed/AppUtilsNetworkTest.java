/*
 * Exercises AppUtils' HTTP helpers against a local server with a single handler. The handler
 * echoes "got <path>", gzips /gz when the request asks for gzip, answers /missing with 404, and
 * queues each body posted to /as. The tests cover fetchUrlWithTimeout, fallback across the mirror
 * list in AdConfigManager.servers, and the JSON that postEvent sends to the stats URL. Each test
 * sets the AdConfigManager fields that AppUtils reads before calling it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.preference.PreferenceManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** AppUtils' fetches and event posts against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsNetworkTest {

  /**
   * Bodies posted to /as; poll with a timeout waits for a post that may arrive on another thread.
   */
  private final LinkedBlockingQueue<String> posts = new LinkedBlockingQueue<>();
  private Application ctx;
  private HttpServer server;
  private String base;

  @Before
  public void setUp() throws IOException {
    ctx = RuntimeEnvironment.getApplication();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // One handler at "/" receives every path.
    server.createContext("/", this::handle);
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    // Default body, for example "got /missing", which is 12 bytes.
    byte[] body = ("got " + path).getBytes(StandardCharsets.UTF_8);
    int code = 200;
    if (path.equals("/as")) {
      posts.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    } else if (path.equals("/gz") && "gzip".equals(ex.getRequestHeaders().getFirst("Accept-Encoding"))) {
      // The body is gzipped only when Accept-Encoding is exactly "gzip", so getting "zipped text"
      // back shows the fetch asked for gzip and decompressed the reply.
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
        gz.write("zipped text".getBytes(StandardCharsets.UTF_8));
      }
      body = out.toByteArray();
      ex.getResponseHeaders().add("Content-Encoding", "gzip");
    } else if (path.equals("/missing")) {
      code = 404;
    }
    // The actual byte length is sent as a fixed Content-Length.
    ex.sendResponseHeaders(code, body.length);
    ex.getResponseBody().write(body);
    ex.close();
  }

  /**
   * Binds a free port, reads its number and stops the server, giving a URL where nothing is
   * listening.
   */
  private static String deadServer() throws IOException {
    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    int port = s.getAddress().getPort();
    s.stop(0);
    return "http://127.0.0.1:" + port;
  }

  @Test
  public void fetchUrlWithTimeoutReturnsTextUngzipsAndKeepsErrorPages() throws IOException {
    assertEquals("got /plain", AppUtils.fetchUrlWithTimeout(ctx, base + "/plain", 2000));
    assertEquals("zipped text", AppUtils.fetchUrlWithTimeout(ctx, base + "/gz", 2000));
    // An error status still returns the response body as text.
    assertEquals("got /missing", AppUtils.fetchUrlWithTimeout(ctx, base + "/missing", 2000));
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GetURL");
    // The log line includes the status and the body size: 12 is the byte length of "got /missing".
    assertTrue(logs.stream().anyMatch(l -> l.msg.startsWith("got 404 size 12 for " + base + "/missing")));
  }

  @Test
  public void fetchFromMirrorsTriesMirrorsInOrderAndPlacesBareNamesUnderF() throws Exception {
    String dead = deadServer();
    AdConfigManager adc = AdConfigManager.getInstance();
    adc.servers = new String[] {dead, base};
    // The dead first mirror fails, the second answers, and a bare file name is placed under /f/.
    assertEquals("got /f/x.json", AppUtils.fetchFromMirrors(ctx, "x.json"));
    adc.servers = new String[] {base, dead};
    // A path with a leading slash is used as it stands under the first mirror, which answers at
    // once.
    assertEquals("got /y", AppUtils.fetchFromMirrors(ctx, "/y"));
    adc.servers = new String[] {dead};
    // A full URL is fetched directly, even though the only mirror is dead.
    assertEquals("got /z", AppUtils.fetchFromMirrors(ctx, base + "/z"));
    // With every mirror down, the failure surfaces as an IOException.
    adc.servers = new String[] {dead, dead};
    try {
      AppUtils.fetchFromMirrors(ctx, "x.json");
      fail("all mirrors down");
    } catch (IOException expected) {
    }
  }

  @Test
  public void postEventSendsPresentFieldsAndTokenOnlyToAnHttpStatsUrl() throws Exception {
    AdConfigManager adc = AdConfigManager.getInstance();
    adc.statsUrl = base;
    PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("PUSH_token", "tok").commit();
    // The null arguments and the zero date are left out of the posted JSON, as the has() checks
    // below show.
    AppUtils.postEvent(ctx, "open", "http://l", null, "m", null, "Feed", "Title", 0);
    JSONObject first = new JSONObject(posts.poll(5, TimeUnit.SECONDS));
    assertEquals("open", first.getString("action"));
    assertEquals("http://l", first.getString("link"));
    assertEquals(ctx.getPackageName(), first.getString("app"));
    assertEquals("m", first.getString("mlink"));
    assertEquals("Feed", first.getString("nfname"));
    assertEquals("Title", first.getString("title"));
    // The saved PUSH_token is sent as "token", with "src" set to "FCM".
    assertEquals("tok", first.getString("token"));
    assertEquals("FCM", first.getString("src"));
    assertFalse(first.has("img") || first.has("newsfeed") || first.has("date"));

    // With a non-http stats URL nothing is posted; the final isEmpty check confirms no body
    // arrived for "skipped".
    adc.statsUrl = "ftp://127.0.0.1:" + server.getAddress().getPort();
    AppUtils.postEvent(ctx, "skipped", "http://l", null, null, null, null, null, 0);
    adc.statsUrl = base;
    PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("PUSH_token").commit();
    // A nonzero date of 1234 is sent, and with the token removed neither "token" nor "src"
    // appears.
    AppUtils.postEvent(ctx, "read", "http://l", "i", null, "nf", null, null, 1234);
    JSONObject second = new JSONObject(posts.poll(5, TimeUnit.SECONDS));
    assertEquals("read", second.getString("action"));
    assertEquals(1234, second.getLong("date"));
    assertFalse(second.has("token") || second.has("src"));
    assertTrue(posts.isEmpty());
  }
}
