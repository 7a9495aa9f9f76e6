// Stand-in for OkHttp 3's Callback under this app's name; HttpCall.enqueue hands OkHttp 3.12's results to it.
package unnamed;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
