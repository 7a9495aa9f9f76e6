// Stand-in for OkHttp 3's Request and Request.Builder under this app's names; hands on to OkHttp 3.12.
package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequest {
    final Request request;

    HttpRequest(Request request) {
        this.request = request;
    }

    public static class Builder {
        final Request.Builder builder = new Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
