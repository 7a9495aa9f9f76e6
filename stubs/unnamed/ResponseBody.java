// Stand-in for OkHttp 3's ResponseBody under this app's name; hands on to OkHttp 3.12.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;

public class ResponseBody {
    final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    public BufferedSource source() {
        return body.source();
    }

    public void close() {
        body.close();
    }
}
