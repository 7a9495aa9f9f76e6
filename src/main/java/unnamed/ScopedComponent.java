/*
 * Abstract closeable holder exposing a Store and a Component. Closing it closes the Component, and
 * the nested Builder takes a Context before building an instance.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

public abstract class ScopedComponent implements Closeable{
    public abstract Store getStore();

    @Override
    public void close() throws IOException {
        getComponent().close();
    }

    public interface Builder {
        Builder setContext(Context ctx);
        ScopedComponent build();
    }
    public abstract Component getComponent();
}
