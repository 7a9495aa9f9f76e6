/*
 * InputStream that is always at its end: read returns -1 on every call, and the constructor
 * argument is discarded.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzehm;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {
    public EmptyInputStream(zzehm ignored) {
    }

    @Override
    public final int read() {
        return -1;
    }
}
