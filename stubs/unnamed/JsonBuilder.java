// Stand-in for Gson's GsonBuilder under this app's name; hands on to Gson.
package unnamed;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class JsonBuilder {
    final GsonBuilder builder = new GsonBuilder();

    /** The deserializer's AppRuntimeException reaches Gson's caller as a JsonParseException. */
    public JsonBuilder registerTypeAdapter(Type type, final JsonDeserializer<?> deserializer) {
        builder.registerTypeAdapter(type, new com.google.gson.JsonDeserializer<Object>() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    return deserializer.deserialize(new JsonNode(json), typeOfT, new DeserializationContext(context));
                } catch (AppRuntimeException e) {
                    throw new JsonParseException(e);
                }
            }
        });
        return this;
    }

    public Gson create() {
        return builder.create();
    }
}
