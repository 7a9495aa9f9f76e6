// Stand-in for Okio's BufferedSink under this app's name; hands on to Okio 1.17.
package unnamed;

import java.io.IOException;

import okio.BufferedSink;
import okio.Source;

public class DataSink {
    final BufferedSink sink;

    DataSink(BufferedSink sink) {
        this.sink = sink;
    }

    public long writeAll(Source source) throws IOException {
        return sink.writeAll(source);
    }

    public void close() throws IOException {
        sink.close();
    }
}
