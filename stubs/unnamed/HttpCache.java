// Stand-in for OkHttp 3's Cache (a disk cache of responses); hands on to OkHttp 3.12.
package unnamed;

import java.io.File;

import okhttp3.Cache;

public class HttpCache {
    final Cache cache;

    public HttpCache(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
    }
}
