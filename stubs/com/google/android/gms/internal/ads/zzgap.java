// Stand-in for Google Mobile Ads SDK internals: Guava's ImmutableCollection: a fixed collection (here of input futures).
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class zzgap<E> extends AbstractCollection<E> {
    private final List<E> items;

    public zzgap(Collection<? extends E> items) {
        this.items = Collections.unmodifiableList(new ArrayList<E>(items));
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
