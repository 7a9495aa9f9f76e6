// Stand-in for OkHttp 3's Response under this app's name; hands on to OkHttp 3.12.
package unnamed;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpResponse {
    final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body() == null ? null : new ResponseBody(response.body());
    }

    public int code() {
        return response.code();
    }

    public String header(String name) {
        return response.header(name);
    }

    public Headers headers() {
        return response.headers();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}
