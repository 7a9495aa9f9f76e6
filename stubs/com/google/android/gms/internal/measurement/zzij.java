// Stand-in for Google Analytics for Firebase (measurement) internals: Guava-style preconditions.
package com.google.android.gms.internal.measurement;

public final class zzij {
    private zzij() {
    }

    /** Checks 0 <= index <= size and returns index. */
    public static int zzb(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in 0.." + size);
        }
        return index;
    }
}
