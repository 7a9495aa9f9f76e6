// Stand-in for protobuf's UnsafeUtil constants as the ads SDK renamed them: VALUE is the byte-array base offset (-1 without Unsafe).
package unnamed;

public final class Constants {
    public static final int VALUE = UnsafeAccess.isAvailable() ? UnsafeAccess.UNSAFE.arrayBaseOffset(byte[].class) : -1;

    private Constants() {
    }
}
