// Stand-in for OkHttp 3's Protocol under this app's name; hands on to OkHttp 3.12.
package unnamed;

import okhttp3.Protocol;

public enum HttpProtocol {
    HTTP_1_1(Protocol.HTTP_1_1),
    HTTP_2(Protocol.HTTP_2);

    final Protocol protocol;

    HttpProtocol(Protocol protocol) {
        this.protocol = protocol;
    }
}
