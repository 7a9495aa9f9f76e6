// Stand-in for Taboola's configuration response callback.
package unnamed;

import com.taboola.lightnetwork.protocols.http.HttpResponse;

public interface ConfigCallback {
    void onResponse(HttpResponse response);

    void onError(ConfigError error);
}
