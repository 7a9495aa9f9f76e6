// Stand-in for ReLinker's ELF header as the SDK renamed it: byte order, table offset and entry size.
package unnamed;

public class ElementLayout {
    public final boolean bigEndian;
    public final long tableOffset;
    public final int entrySize;

    public ElementLayout(boolean bigEndian, long tableOffset, int entrySize) {
        this.bigEndian = bigEndian;
        this.tableOffset = tableOffset;
        this.entrySize = entrySize;
    }
}
