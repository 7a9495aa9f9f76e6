/*
 * Checks that AppServices.logEvent sends each event to Firebase Analytics and, only while
 * AppServices is enabled, also to Amplitude, which the test observes through the "AMPL EV" log
 * tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppServicesEventTest {

    /**
     * The enabled flag is static, so it is turned back on after each test to keep later tests from
     * starting with Amplitude off.
     */
    @After
    public void amplitudeBackOn() {
        AppServices.setEnabled(true);
    }

    @Test
    public void logEventReachesAnalyticsAndAmplitudeOnlyWhileAmplitudeIsOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<FirebaseAnalytics.Event> analytics = FirebaseAnalytics.getInstance(app).events;

        AppServices.setEnabled(true);
        // The name holds a colon and a space, to check how each destination spells it.
        AppServices.logEvent(app, "article:open 1", new JSONObject().put("feed", "it"));

        FirebaseAnalytics.Event sent = analytics.get(analytics.size() - 1);
        // Analytics gets the name with ':' and ' ' turned into '_', and the JSON properties become
        // its params.
        assertEquals("article_open_1", sent.name);
        assertEquals("it", sent.params.getString("feed"));
        // AppServices writes each event it hands to Amplitude to the log as "name properties".
        List<ShadowLog.LogItem> amplitude = ShadowLog.getLogsForTag("AMPL EV");
        String tracked = amplitude.get(amplitude.size() - 1).msg;
        // The log message is split at " {": the part before it is the raw, unchanged name, and the
        // part after it parses back as the properties object.
        assertEquals("article:open 1", tracked.substring(0, tracked.indexOf(" {")));
        assertEquals("it", new JSONObject(tracked.substring(tracked.indexOf(" {") + 1)).getString("feed"));

        int trackedBefore = amplitude.size();
        AppServices.setEnabled(false);
        AppServices.logEvent(app, "article:close", new JSONObject());

        assertEquals("article_close", analytics.get(analytics.size() - 1).name);
        // Analytics still got the event on the line above, but no new Amplitude log line appeared
        // while disabled.
        assertEquals(trackedBefore, ShadowLog.getLogsForTag("AMPL EV").size());
    }
}
