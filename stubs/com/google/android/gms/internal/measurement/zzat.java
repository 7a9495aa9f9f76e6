// Stand-in for Google Analytics for Firebase (measurement) internals: a string value.
package com.google.android.gms.internal.measurement;

public final class zzat {
    private final String value;

    public zzat(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzat && ((zzat) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
