/*
 * Checks which FirebaseRemoteConfig values AppServices passes on. The config fetches from a local
 * server named by remote_config_url. Fetched values (source 2) are returned, while bundled
 * defaults (source 1) and missing keys (source 0) give an empty string or the caller's fallback.
 * Each test starts from a fetch of an empty object, so keys fetched by another test are gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigValuesTest {
    private HttpServer server;
    /**
     * volatile because the server thread reads what the test thread writes before each fetch.
     */
    private volatile String served;

    @Before
    public void serveConfig() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = served.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("remote_config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // the config is one for the whole run: values that an earlier test fetched are cleared
        served = "{}";
        await(FirebaseRemoteConfig.getInstance().fetchAndActivate());
    }

    @After
    public void stopServer() {
        System.clearProperty("remote_config_url");
        server.stop(0);
    }

    @Test
    public void fetchedValuesReachGetRemoteStringWithSource2AndDefaultsDoNot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        await(config.setDefaultsAsync(R.xml.remote_config_defaults));
        assertEquals(1, config.getValue("Amplitude").getSource());
        assertEquals("True", config.getValue("Amplitude").asString());
        // The default from the XML is "True" with source 1, yet getRemoteString gives "" and
        // getRemoteStringOrDefault the fallback.
        assertEquals("", AppServices.getRemoteString(app, "Amplitude"));
        assertEquals("fallback", AppServices.getRemoteStringOrDefault(app, "Amplitude", "fallback"));

        served = "{\"Amplitude\":\"Enabled\",\"RefreshMinutes\":90}";
        Task<Boolean> fetch = config.fetchAndActivate();
        await(fetch);

        // The fetch result is true here, as new values were activated.
        assertTrue(fetch.getResult());
        assertEquals(2, config.getValue("Amplitude").getSource());
        assertEquals("Enabled", AppServices.getRemoteString(app, "Amplitude"));
        // The number served, 90, is returned instead of the fallback 5.
        assertEquals(90, AppServices.getRemoteLong(app, "RefreshMinutes", 5));
        // a default that was not fetched, and a key nobody set
        assertEquals("", AppServices.getRemoteString(app, "MRFeedsDefault"));
        assertEquals(0, config.getValue("NoSuchKey").getSource());
        // A key with source 0 falls back to 5.
        assertEquals(5, AppServices.getRemoteLong(app, "NoSuchKey", 5));
    }

    /**
     * Polls up to 1000 times at 10 ms; on timeout it returns without failing, and the assertions
     * that follow catch that.
     */
    private static void await(Task<?> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
    }
}
