/*
 * Tests a UTF-8 validator and encoder: validation rejects overlong forms, encoded surrogates, code
 * points above U+10FFFF and cut-off sequences, range validation checks only the given slice,
 * encoding writes into an array slice and returns its end index, and both encoding and length
 * counting reject unpaired surrogates.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class Utf8Test {

  /**
   * Ints let values above 0x7F be written without casts; each is narrowed to a byte.
   */
  private static byte[] bytes(int... values) {
    byte[] b = new byte[values.length];
    for (int i = 0; i < b.length; i++) b[i] = (byte) values[i];
    return b;
  }

  @Test
  public void validatesSequences() {
    assertTrue(Utf8.isValidUtf8("a\u00e9\u20ac\ud83d\ude00".getBytes(UTF_8)));
    assertFalse(Utf8.isValidUtf8(bytes(0xC0, 0x80)));             // overlong
    assertFalse(Utf8.isValidUtf8(bytes(0xED, 0xA0, 0x80)));       // encoded surrogate
    assertFalse(Utf8.isValidUtf8(bytes(0xF4, 0x90, 0x80, 0x80))); // above U+10FFFF
    assertFalse(Utf8.isValidUtf8(bytes(0x61, 0xE2, 0x82)));       // cut off
    // From index 1 up to 3 the slice holds only "ab", so the stray bytes at either end are
    // ignored.
    assertTrue(Utf8.isValidUtf8Range(bytes(0xE2, 0x61, 0x62, 0x82), 1, 3));
  }

  @Test
  public void encodesSurrogatePairsAndCountsBytes() {
    String s = "a\u00e9\u20ac\ud83d\ude00z";
    byte[] out = new byte[20];
    // Writing starts at offset 2; the string takes 1+2+3+4+1 = 11 bytes, so the returned end is
    // 13.
    int end = Utf8.encodeUtf8(s, out, 2, 18);
    assertArrayEquals(s.getBytes(UTF_8), Arrays.copyOfRange(out, 2, end));
    assertEquals(s.getBytes(UTF_8).length, Utf8.encodedUtf8Length(s));
    assertEquals(3, Utf8.encodedUtf8Length("abc"));
  }

  @Test
  public void rejectsUnpairedSurrogates() {
    assertThrows(UnpairedSurrogateException.class, () -> Utf8.encodedUtf8Length("a\ud800b"));
    assertThrows(UnpairedSurrogateException.class, () -> Utf8.encodeUtf8("a\udc00", new byte[8], 0, 8));
    // A lone high surrogate at the end of the string is rejected as well.
    assertThrows(UnpairedSurrogateException.class, () -> Utf8.encodeUtf8("\ud800", new byte[2], 0, 2));
  }
}
