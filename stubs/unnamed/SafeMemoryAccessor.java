// Stand-in for protobuf's Utf8.SafeProcessor as the ads SDK renamed it: validates UTF-8 byte by byte
// (no overlong forms, no surrogates, nothing above U+10FFFF, no cut-off sequence).
package unnamed;

public final class SafeMemoryAccessor extends MemoryAccessor {
    @Override
    public boolean isValidUtf8(byte[] buf, int index, int limit) {
        int i = index;
        while (i < limit) {
            int b0 = buf[i++] & 0xFF;
            if (b0 < 0x80) {
                continue;
            }
            int extra;
            int min = 0x80;
            int max = 0xBF;
            if (b0 >= 0xC2 && b0 <= 0xDF) {
                extra = 1;
            } else if (b0 >= 0xE0 && b0 <= 0xEF) {
                extra = 2;
                if (b0 == 0xE0) {
                    min = 0xA0;
                } else if (b0 == 0xED) {
                    max = 0x9F;
                }
            } else if (b0 >= 0xF0 && b0 <= 0xF4) {
                extra = 3;
                if (b0 == 0xF0) {
                    min = 0x90;
                } else if (b0 == 0xF4) {
                    max = 0x8F;
                }
            } else {
                return false;
            }
            if (limit - i < extra) {
                return false;
            }
            int b1 = buf[i++] & 0xFF;
            if (b1 < min || b1 > max) {
                return false;
            }
            for (int k = 1; k < extra; k++) {
                if ((buf[i++] & 0xC0) != 0x80) {
                    return false;
                }
            }
        }
        return true;
    }
}
