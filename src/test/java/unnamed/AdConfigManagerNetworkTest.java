/*
 * Tests AdConfigManager against an HttpServer on a free loopback port whose one handler counts
 * every request. The server answers /empty with 200 and no body, /missing with 404 plus the
 * two-line list, and any other path with 200 plus the list. Each test first sets the manager
 * fields it relies on, so what an earlier test left there does not change its result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** AdConfigManager's HTTP clients and blacklist download against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigManagerNetworkTest {

  /**
   * JUnit builds a new instance for each test, so every test's request count starts at zero.
   */
  private final AtomicInteger hits = new AtomicInteger();
  private final AdConfigManager adc = AdConfigManager.getInstance();
  private Application ctx;
  private HttpServer server;
  private String base;

  @Before
  public void setUp() throws IOException {
    ctx = RuntimeEnvironment.getApplication();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      hits.incrementAndGet();
      byte[] body = ex.getRequestURI().getPath().equals("/empty")
          ? new byte[0] : "a.example\nb.example\n".getBytes(StandardCharsets.UTF_8);
      // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
      // unknown length.
      ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length == 0 ? -1 : body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void createHttpClientKeepsOneClientPerTimeoutOnOneDiskCache() {
    // Clearing both fields makes the first call below build a new client and cache.
    adc.httpClients = null;
    adc.httpCache = null;
    OkHttpClient a = adc.createHttpClient(ctx, 1000);
    OkHttpClient b = adc.createHttpClient(ctx, 2000);
    assertSame(a, adc.createHttpClient(ctx, 1000));
    assertNotSame(a, b);
    assertEquals(2000, b.readTimeoutMillis());
    assertSame(a.cache(), b.cache());
    assertEquals(new File(ctx.getCacheDir(), "lannorio-cache"), a.cache().directory());
    // A second install of the image loader would fail and be logged under PicassoInit.
    assertTrue(adc.picassoInitialized);
    assertTrue(ShadowLog.getLogsForTag("PicassoInit").isEmpty());
  }

  @Test
  public void fetchBlacklistDownloadsOncePerUrlAndLoadsItsLines() throws Exception {
    adc.blacklist = null;
    List<String> expected = Arrays.asList("a.example", "b.example");
    adc.fetchBlacklist(ctx, base + "/bl");
    adc.fetchBlacklist(ctx, base + "/bl");
    // Polls up to 100 times at 50 ms, about 5 seconds, until the downloaded list shows up.
    for (int i = 0; i < 100 && !expected.equals(adc.getBlacklist()); i++) {
      Thread.sleep(50);
    }
    assertEquals(expected, adc.getBlacklist());
    assertTrue(new File(ctx.getFilesDir(), "blist").exists());
    // The two fetchBlacklist calls and this direct run together add up to a single request.
    adc.new BlacklistLoader(ctx, base + "/bl").run();
    assertEquals(1, hits.get());
  }

  @Test
  public void anEmptyBlacklistKeepsTheOldList() {
    adc.blacklist = new ArrayList<>(Arrays.asList("old.example"));
    adc.new BlacklistLoader(ctx, base + "/empty").run();
    assertEquals(1, hits.get());
    assertEquals(Arrays.asList("old.example"), adc.getBlacklist());
  }

  @Test
  public void anErrorStatusKeepsTheOldListAndIsFetchedAgain() {
    adc.blacklist = new ArrayList<>(Arrays.asList("old.example"));
    adc.new BlacklistLoader(ctx, base + "/missing").run();
    // A 404 leaves nothing recorded for the URL, so the second run makes a second request.
    adc.new BlacklistLoader(ctx, base + "/missing").run();
    assertEquals(2, hits.get());
    assertEquals(Arrays.asList("old.example"), adc.getBlacklist());
  }
}
