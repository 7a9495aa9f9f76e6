// Stand-in for Google Analytics for Firebase (measurement) internals: protobuf's ProtobufList: a list that can be made immutable (zzb), says whether it is
// still modifiable (zzc) and gives a mutable copy with a capacity (zzd).
package com.google.android.gms.internal.measurement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

public class zzli<E> extends AbstractList<E> implements RandomAccess {
    private final ArrayList<E> items;
    private boolean modifiable = true;

    public zzli(Collection<? extends E> items) {
        this.items = new ArrayList<E>(items);
    }

    public void zzb() {
        modifiable = false;
    }

    public boolean zzc() {
        return modifiable;
    }

    public zzli<E> zzd(int capacity) {
        if (capacity < items.size()) {
            throw new IllegalArgumentException();
        }
        zzli<E> copy = new zzli<E>(items);
        copy.items.ensureCapacity(capacity);
        return copy;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        check();
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        check();
        items.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        check();
        modCount++;
        return items.remove(index);
    }

    private void check() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }
}
