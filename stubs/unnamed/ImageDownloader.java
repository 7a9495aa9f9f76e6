// Stand-in for Picasso's OkHttp3Downloader taking this app's HttpClient; hands on to Picasso 2.71828.
package unnamed;

import java.io.IOException;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttp3Downloader;

import okhttp3.Request;
import okhttp3.Response;

public class ImageDownloader implements Downloader {
    final OkHttp3Downloader downloader;

    public ImageDownloader(HttpClient client) {
        downloader = new OkHttp3Downloader(client.client);
    }

    @Override
    public Response load(Request request) throws IOException {
        return downloader.load(request);
    }

    @Override
    public void shutdown() {
        downloader.shutdown();
    }
}
