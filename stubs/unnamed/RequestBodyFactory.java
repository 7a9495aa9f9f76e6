// Stand-in for OkHttp 3's RequestBody.create under this app's name; hands on to OkHttp 3.12.
package unnamed;

import okhttp3.RequestBody;

public final class RequestBodyFactory {
    private RequestBodyFactory() {
    }

    public static RequestBody create(String content, MediaType contentType) {
        return RequestBody.create(contentType.mediaType, content);
    }
}
