// Stand-in for Google Mobile Ads SDK internals: Dagger's Preconditions for builders.
package com.google.android.gms.internal.ads;

public final class zzhex {
    private zzhex() {
    }

    /** Throws IllegalStateException when a required builder value was not set. */
    public static void zzc(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
