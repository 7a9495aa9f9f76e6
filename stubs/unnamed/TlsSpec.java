// Stand-in for OkHttp 3's ConnectionSpec under this app's name; hands on to OkHttp 3.12.
package unnamed;

import okhttp3.ConnectionSpec;

public final class TlsSpec {
    public static final TlsSpec MODERN_TLS = new TlsSpec(ConnectionSpec.MODERN_TLS);
    public static final TlsSpec COMPATIBLE_TLS = new TlsSpec(ConnectionSpec.COMPATIBLE_TLS);
    public static final TlsSpec CLEARTEXT = new TlsSpec(ConnectionSpec.CLEARTEXT);

    final ConnectionSpec spec;

    private TlsSpec(ConnectionSpec spec) {
        this.spec = spec;
    }
}
