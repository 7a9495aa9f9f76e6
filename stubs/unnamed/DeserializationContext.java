// Stand-in for Gson's JsonDeserializationContext under this app's name; holds Gson's context.
package unnamed;

import com.google.gson.JsonDeserializationContext;

public class DeserializationContext {
    final JsonDeserializationContext context;

    DeserializationContext(JsonDeserializationContext context) {
        this.context = context;
    }
}
