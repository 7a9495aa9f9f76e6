// Stand-in for ReLinker's ELF header field as the SDK renamed it: one value read from the file.
package unnamed;

public abstract class BaseField {
    public long value;
}
