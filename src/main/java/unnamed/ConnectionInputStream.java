package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * A {@link FilterInputStream} over an {@link HttpURLConnection} that disconnects the
 * connection when the stream is closed.
 *
 * Reads the connection's input stream, or its error stream if the input stream
 * cannot be opened.
 */
public final class ConnectionInputStream extends FilterInputStream {
   public final HttpURLConnection connection;

   public ConnectionInputStream(HttpURLConnection connection) throws IOException {
      // The stream is opened before the connection field is set.
      super(openStream(connection));
      this.connection = connection;
   }

   private static InputStream openStream(HttpURLConnection connection) throws IOException {
      try {
         return connection.getInputStream();
      } catch (IOException e) {
         // getInputStream throws for HTTP error statuses, so the error body is read instead.
         // getErrorStream returns null when there is no body: the failure is then passed on.
         InputStream errorStream = connection.getErrorStream();
         if (errorStream == null) {
            connection.disconnect();
            throw e;
         }
         return errorStream;
      }
   }

   @Override
   public final void close() throws IOException {
      // The stream is closed first, then the connection is released.
      super.close();
      this.connection.disconnect();
   }
}
