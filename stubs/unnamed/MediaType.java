// Stand-in for OkHttp 3's MediaType under this app's name; hands on to OkHttp 3.12.
package unnamed;

public final class MediaType {
    final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static MediaType parse(String string) {
        return new MediaType(okhttp3.MediaType.parse(string));
    }
}
