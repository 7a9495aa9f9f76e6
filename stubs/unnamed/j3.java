// Stand-in for Amplitude's client (under its short name): keeps the events and user properties the app sends and writes each to android.util.Log.
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class j3 {
    static final String TAG = "Amplitude";

    /** Events kept, in order: name and properties; a client that is opted out keeps none. */
    public final List<Event> events = new ArrayList<>();
    final List<wa0> identifies = new ArrayList<>();
    String apiKey;
    boolean optOut;

    /** Initialises the client with the project's key. */
    public j3 B(Context context, String key) {
        apiKey = key;
        Log.i(TAG, "initialised");
        return this;
    }

    /** Tracks the application's foreground sessions. */
    public j3 q(Application application) {
        Log.i(TAG, "tracking sessions of " + application.getPackageName());
        return this;
    }

    /** Opts the client out of (true) or back in to (false) sending. */
    public j3 h0(boolean optOut) {
        this.optOut = optOut;
        Log.i(TAG, "opt out " + optOut);
        return this;
    }

    /** Sends what was kept. */
    public synchronized void s0() {
        Log.i(TAG, "upload of " + events.size() + " events, " + identifies.size() + " identifies");
    }

    public void N(String name, JSONObject properties) {
        R(name, properties, false);
    }

    public synchronized void R(String name, JSONObject properties, boolean flag) {
        if (optOut) {
            Log.i(TAG, "opted out, event dropped: " + name);
            return;
        }
        events.add(new Event(name, properties, flag));
        Log.i(TAG, "event " + name + " " + properties + (flag ? " (flagged)" : ""));
    }

    public synchronized void x(wa0 identify) {
        if (optOut) {
            Log.i(TAG, "opted out, identify dropped");
            return;
        }
        identifies.add(identify);
        Log.i(TAG, "identify " + identify.properties);
    }

    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final boolean flag;

        Event(String name, JSONObject properties, boolean flag) {
            this.name = name;
            this.properties = properties;
            this.flag = flag;
        }
    }
}
