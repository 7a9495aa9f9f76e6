// Stand-in for Gson's JsonElement under this app's name; hands on to Gson.
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class JsonNode {
    final JsonElement element;

    JsonNode(JsonElement element) {
        this.element = element;
    }

    public JsonPrimitive getAsPrimitive() {
        return element.getAsJsonPrimitive();
    }
}
