// Stand-in for protobuf's UnsafeUtil as the ads SDK renamed it: reads and writes object fields at their
// offsets through sun.misc.Unsafe, which it finds by reflection.
package unnamed;

import java.lang.reflect.Field;

public final class UnsafeAccess {
    static final sun.misc.Unsafe UNSAFE = find();

    private UnsafeAccess() {
    }

    private static sun.misc.Unsafe find() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // UnsafeUtil scans every field for an Unsafe; this stub reads only theUnsafe.
            return (sun.misc.Unsafe) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isAvailable() {
        return UNSAFE != null;
    }

    /** Whether this CPU reads words at any alignment. */
    public static boolean isAligned() {
        String arch = System.getProperty("os.arch", "");
        return arch.equals("amd64") || arch.equals("x86_64") || arch.equals("aarch64") || arch.equals("x86") || arch.equals("i386");
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
