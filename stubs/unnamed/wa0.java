// Stand-in for Amplitude's Identify (under its short name): the user properties to set in one call.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class wa0 {
    final JSONObject properties = new JSONObject();

    public wa0 b(String property, String value) {
        return put(property, value);
    }

    public wa0 c(String property, boolean value) {
        return put(property, value);
    }

    wa0 put(String property, Object value) {
        try {
            properties.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
