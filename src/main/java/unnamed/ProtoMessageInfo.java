package unnamed;

import com.google.android.gms.internal.ads.zzgzn;

/** Represents the info of a proto message including its layout structure and default instance. */
public final class ProtoMessageInfo implements MessageInfo {
  /** Gets the default instance of the message type. */
  public final zzgzn defaultInstance;

  /**
   * Gets a String that represents the layout of the java class corresponding to the proto message.
   */
  public final String structure;

  /** Gets the Object array that accompanies the structure string. */
  public final Object[] objects;

  /** Flags decoded from the start of the structure string. */
  public final int flags;

  public ProtoMessageInfo(zzgzn defaultInstance, String structure, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.structure = structure;
    this.objects = objects;
    // Throws on an empty structure string; flags need at least one char.
    char firstChar = structure.charAt(0);
    if (firstChar < 0xD800) {
      this.flags = firstChar;
    } else {
      // Chars >= 0xD800 each carry 13 more bits; the first char below 0xD800 ends the value.
      int mask = 0x1FFF;
      int result = firstChar & mask;
      int offset = 13;
      int i = 1;
      char nextChar;
      // Reads past the end and throws if the string ends while chars are still at or above 0xD800.
      for (nextChar = structure.charAt(i); nextChar >= 0xD800; nextChar = structure.charAt(i)) {
        result |= (nextChar & mask) << offset;
        offset += 13;
        i++;
      }
      result |= nextChar << offset;
      this.flags = result;
    }
  }

  public final String getStructure() {
    return this.structure;
  }

  public final Object[] getObjects() {
    return this.objects;
  }

  @Override
  public final zzgzn getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final boolean isProto2() {
    // Bit 1 of flags marks proto2 syntax.
    return (flags & 2) == 2;
  }

  @Override
  public final int getSyntax() {
    // Bit 0 set maps to 1, clear maps to 2.
    return (flags & 1) == 1 ? 1 : 2;
  }
}
