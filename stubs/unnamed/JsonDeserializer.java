// Stand-in for Gson's JsonDeserializer under this app's name; JsonBuilder hands it on to Gson.
package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    T deserialize(JsonNode json, Type typeOfT, DeserializationContext context) throws AppRuntimeException;
}
