// Stand-in for ReLinker's ELF parser as the SDK renamed it: reads words from a file at given offsets.
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class DataSource implements Closeable {
    private final FileChannel channel;

    public DataSource(File file) throws IOException {
        this.channel = new FileInputStream(file).getChannel();
    }

    /** Reads the unsigned 32-bit word at offset in the buffer's byte order. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        buffer.position(0);
        buffer.limit(4);
        long position = offset;
        while (buffer.hasRemaining()) {
            int read = channel.read(buffer, position);
            if (read < 0) {
                throw new EOFException();
            }
            position += read;
        }
        buffer.position(0);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
