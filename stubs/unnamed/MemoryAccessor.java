// Stand-in for protobuf's Utf8.Processor as the ads SDK renamed it: checks byte ranges for well-formed UTF-8.
package unnamed;

public abstract class MemoryAccessor {
    /** Whether buf[index, limit) is well-formed UTF-8. */
    public abstract boolean isValidUtf8(byte[] buf, int index, int limit);
}
