// Stand-in for Okio's Okio (sink, buffer) under this app's names; hands on to Okio 1.17.
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

import okio.Okio;
import okio.Sink;

public final class IoUtils {
    private IoUtils() {
    }

    public static Sink sink(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static DataSink buffer(Sink sink) {
        return new DataSink(Okio.buffer(sink));
    }
}
