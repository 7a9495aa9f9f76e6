// Stand-in for OkHttp 3's OkHttpClient and its Builder under this app's names; hands on to OkHttp 3.12.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClient {
    final OkHttpClient client;

    HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(client.newCall(request.request));
    }

    public HttpClientBuilder newBuilder() {
        return new HttpClientBuilder(client.newBuilder());
    }

    public static class HttpClientBuilder {
        final OkHttpClient.Builder builder;

        public HttpClientBuilder() {
            this(new OkHttpClient.Builder());
        }

        HttpClientBuilder(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public HttpClientBuilder connectionSpecs(List<TlsSpec> specs) {
            List<ConnectionSpec> list = new ArrayList<>();
            for (TlsSpec spec : specs) {
                list.add(spec.spec);
            }
            builder.connectionSpecs(list);
            return this;
        }

        public HttpClientBuilder protocols(List<HttpProtocol> protocols) {
            List<Protocol> list = new ArrayList<>();
            for (HttpProtocol protocol : protocols) {
                list.add(protocol.protocol);
            }
            builder.protocols(list);
            return this;
        }

        /** One timeout for connecting, reading and writing. */
        public HttpClientBuilder timeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit).readTimeout(timeout, unit).writeTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder cache(HttpCache cache) {
            builder.cache(cache.cache);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
