/*
 * UTF-8 helpers. Validation is delegated to a memory accessor. partialUtf8State packs the bytes of
 * an incomplete trailing sequence into one int. encodeUtf8 writes a CharSequence into a byte array
 * and returns where it stopped. encodedUtf8Length computes the encoded size without writing
 * anything. Both encoding paths reject a lone surrogate with UnpairedSurrogateException.
 */
package unnamed;

public final class Utf8 {
    public static final MemoryAccessor memoryAccessor;

    static {
        if (UnsafeAccess.isAvailable() && UnsafeAccess.isAligned()){
            int i = Constants.VALUE;
        }
        memoryAccessor = new SafeMemoryAccessor();
    }

    public static boolean isValidUtf8(byte[] buf) {
        return memoryAccessor.isValidUtf8(buf, 0, buf.length);
    }

    public static boolean isValidUtf8Range(byte[] buf, int index, int limit) {
        return memoryAccessor.isValidUtf8(buf, index, limit);
    }

    /**
     * Packs the signed byte before partialByte with the one or two bytes from partialByte,
     * combined by XOR at shifts 0, 8 and 16. It returns -1 when the first byte is above -12 or a
     * following byte is above -65, and an AssertionError is thrown when more than two bytes
     * follow.
     */
    public static int partialUtf8State(byte[] buf, int partialByte, int limit) {
        int utf8Size = limit - partialByte;
        // partialByte must be at least 1, since the first byte is read at partialByte - 1.
        int byte0 = buf[partialByte - 1];
        if (utf8Size != 0) {
            if (utf8Size != 1) {
                if (utf8Size == 2) {
                    int byte1 = buf[partialByte];
                    int byte2 = buf[partialByte + 1];
                    if (byte0 <= -12 && byte1 <= -65 && byte2 <= -65) {
                        return byte0 ^ (byte1 << 8) ^ (byte2 << 16);
                    }
                } else {
                    throw new AssertionError();
                }
            } else {
                int byte1 = buf[partialByte];
                if (byte0 <= -12 && byte1 <= -65) {
                    return byte0 ^ (byte1 << 8);
                }
            }
        } else if (byte0 <= -12) {
            return byte0;
        }
        return -1;
    }

    /**
     * Writes into out starting at offset, using at most length bytes, and returns the index just
     * past the last byte written.
     */
    public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        int utf16Length = in.length();
        int charIndex = 0;
        int limit;
        // fast path for leading ASCII characters
        while (true) {
            limit = offset + length;
            if (charIndex >= utf16Length) {
                break;
            }
            int pos = charIndex + offset;
            if (pos >= limit) {
                break;
            }
            char c = in.charAt(charIndex);
            if (c >= 128) {
                break;
            }
            out[pos] = (byte) c;
            charIndex++;
        }
        int pos;
        // When every char was ASCII, the end is offset plus the char count, so "abc" at offset 10
        // returns 13.
        if (charIndex == utf16Length) {
            pos = offset + utf16Length;
        } else {
            pos = offset + charIndex;
            for (; charIndex < utf16Length; charIndex++) {
                char c = in.charAt(charIndex);
                int next;
                if (c < 128 && pos < limit) {
                    next = pos + 1;
                    out[pos] = (byte) c;
                } else {
                    // Chars below 2048 take two bytes. For example, 233 becomes (233 >>> 6) | 960
                    // = 963, which the cast truncates to the lead byte, followed by (233 & 63) |
                    // 128 = 169.
                    if (c < 2048 && pos <= limit - 2) {
                        int second = pos + 1;
                        out[pos] = (byte) ((c >>> 6) | 960);
                        pos = second + 1;
                        out[second] = (byte) ((c & 63) | 128);
                        continue;
                    }
                    // This branch is reached for a surrogate or when fewer than three bytes
                    // remain. A valid pair needs four bytes and consumes both chars.
                    if ((c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE) || pos > limit - 3) {
                        if (pos <= limit - 4) {
                            int lowIndex = charIndex + 1;
                            if (lowIndex != in.length()) {
                                char low = in.charAt(lowIndex);
                                if (Character.isSurrogatePair(c, low)) {
                                    int codePoint = Character.toCodePoint(c, low);
                                    int second = pos + 1;
                                    out[pos] = (byte) ((codePoint >>> 18) | 240);
                                    int third = second + 1;
                                    out[second] = (byte) (((codePoint >>> 12) & 63) | 128);
                                    int fourth = third + 1;
                                    out[third] = (byte) (((codePoint >>> 6) & 63) | 128);
                                    pos = fourth + 1;
                                    out[fourth] = (byte) ((codePoint & 63) | 128);
                                    // Moves onto the low surrogate, and the loop increment then
                                    // steps past it.
                                    charIndex = lowIndex;
                                    continue;
                                }
                                charIndex = lowIndex;
                            }
                            throw new UnpairedSurrogateException(--charIndex, utf16Length);
                        }
                        // Without enough room, an unpaired surrogate is still reported as such,
                        // while anything else, including a valid pair, fails as out of space.
                        if (c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE) {
                            int lowIndex = charIndex + 1;
                            if (lowIndex == in.length() || !Character.isSurrogatePair(c, in.charAt(lowIndex))) {
                                throw new UnpairedSurrogateException(charIndex, utf16Length);
                            }
                        }
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + pos);
                    }
                    // The remaining chars below the surrogate range take three bytes.
                    int second = pos + 1;
                    out[pos] = (byte) ((c >>> 12) | 480);
                    int third = second + 1;
                    out[second] = (byte) (((c >>> 6) & 63) | 128);
                    next = third + 1;
                    out[third] = (byte) ((c & 63) | 128);
                }
                pos = next;
            }
        }
        return pos;
    }

    /**
     * Starts from one byte per char and adds the extras: one for each char from 128 to 2047, and
     * two for each char of 2048 or more. A surrogate pair adds 2 to its two counted chars, giving
     * four bytes.
     */
    public static int encodedUtf8Length(CharSequence in) {
        int charCount = in.length();
        int j = 0;
        while (j < charCount && in.charAt(j) < 128) {
            j++;
        }
        int utf8Length = charCount;
        while (true) {
            if (j >= charCount) {
                break;
            }
            char c = in.charAt(j);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 when c exceeds 127 and 0 otherwise, which avoids a branch.
                utf8Length += (127 - c) >>> 31;
                j++;
            } else {
                // Once a char of 2048 or more appears, this inner loop finishes the rest of the
                // string, and the outer loop then exits.
                int length = in.length();
                int extra = 0;
                while (j < length) {
                    char ch = in.charAt(j);
                    int index;
                    if (ch < 2048) {
                        extra += (127 - ch) >>> 31;
                        index = j;
                    } else {
                        extra += 2;
                        if (Character.MIN_SURROGATE <= ch && ch <= Character.MAX_SURROGATE) {
                            // codePointAt returns the lone char when no valid pair starts here,
                            // and that value is below the supplementary range.
                            if (Character.codePointAt(in, j) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new UnpairedSurrogateException(j, length);
                            }
                            index = j + 1;
                        } else {
                            index = j;
                        }
                    }
                    j = index + 1;
                }
                utf8Length += extra;
            }
        }
        // A total smaller than the char count means the int sum wrapped; adding 2^32 recovers the
        // true length for the message.
        if (utf8Length >= charCount) {
            return utf8Length;
        }
        long overflowLength = ((long) utf8Length) + 4294967296L;
        StringBuilder sb = new StringBuilder(54);
        sb.append("UTF-8 length does not fit in int: ");
        sb.append(overflowLength);
        throw new IllegalArgumentException(sb.toString());
    }
}
