// Stand-in for Google Analytics for Firebase (measurement) internals: Guava's UnmodifiableListIterator: add, remove and set are refused.
package com.google.android.gms.internal.measurement;

import java.util.ListIterator;

public abstract class zzji implements ListIterator {
    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }
}
