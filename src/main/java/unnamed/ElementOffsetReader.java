package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElementOffsetReader extends BaseField {
    public ElementOffsetReader(DataSource source, ElementLayout layout, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // reads the 4-byte value at offset 28 of the entry with the given index
        this.value = source.readWord(buffer, layout.tableOffset + index * layout.entrySize + 28L);
    }
}
