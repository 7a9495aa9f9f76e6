/*
 * Base for analytics event formats: toJsonObject turns one event into JSON, and buildPayload
 * combines a JSON array of events with the shared eventData and a timestamp into the string to
 * send. Subclasses supply serialize, the event type string and the default name, which
 * getEventName falls back to when customName is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventBase {
    public final String idKey = "eventId";
    public final String timestampKey = "timestamp";
    public final String interstitialEventsKey = "InterstitialEvents";
    public final String eventsKey = "events";
    public final String eventsArrayKey = "events";
    public JSONObject eventData;
    public String customName;
    public int eventType;

    /**
     * Parses the string from c() as the object body, or starts an empty object when it is null or
     * empty, then adds eventId from a() and timestamp from b(); malformed JSON returns null.
     */
    public static JSONObject toJsonObject(com.ironsource.mediationsdk.a.c event) {
        JSONObject object = null;

        try {
            if (!TextUtils.isEmpty(event.c())) {
                object = new JSONObject(event.c());
            } else {
                object = new JSONObject();
            }

            object.put("eventId", event.a());
            object.put("timestamp", event.b());
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }

        return object;
    }

    public abstract String serialize(ArrayList<com.ironsource.mediationsdk.a.c> events, JSONObject generalProperties);

    public abstract String getEventType();

    public final String getEventName() {
        return TextUtils.isEmpty(customName) ? getDefaultName() : customName;
    }

    public abstract String getDefaultName();

    public final String buildPayload(JSONArray events) {
        // Stays empty when eventData is null or when any step throws.
        String payload = "";

        try {
            if (eventData != null) {
                // Round-trips through a string so the added keys do not change eventData itself.
                JSONObject object = new JSONObject(eventData.toString());
                object.put("timestamp", IronSourceUtils.getTimeStamp());
                // eventType 2 stores the array under InterstitialEvents; any other value stores it
                // under events.
                object.put(eventType != 2?"events":"InterstitialEvents", events);
                payload = object.toString();
            }
        } catch (Exception e) {
        }

        return payload;
    }
}
