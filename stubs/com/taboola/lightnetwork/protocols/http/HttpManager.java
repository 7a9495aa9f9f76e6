// Stand-in for Taboola's light-network HttpManager: HTTP GETs with HttpURLConnection on its executor; a 2xx body goes
// to onResponse, anything else to onError. The setting hostOverride (scheme://host:port) sends the requests there.
package com.taboola.lightnetwork.protocols.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import unnamed.ConnectionInputStream;

public class HttpManager {
    private final Executor executor;
    private final String hostOverride;

    public HttpManager(Executor executor, String hostOverride) {
        this.executor = executor;
        this.hostOverride = hostOverride;
    }

    public void get(final String url, final NetworkResponse callback) {
        executor.execute(() -> {
            HttpResponse response;
            try {
                URI uri = URI.create(url);
                String target = hostOverride == null ? url : hostOverride + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    connection.disconnect();
                    callback.onError(new HttpError("HTTP " + code + " for " + target));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = new ConnectionInputStream(connection)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                response = new HttpResponse(new String(body.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | IllegalArgumentException e) {
                callback.onError(new HttpError(String.valueOf(e.getMessage())));
                return;
            }
            callback.onResponse(response);
        });
    }

    public interface NetworkResponse {
        void onError(HttpError error);

        void onResponse(HttpResponse response);
    }
}
