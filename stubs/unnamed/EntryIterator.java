// Stand-in for Guava's CompactHashMap value iterator as the ads SDK renamed it: walks the store's own entries and gives their values.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class EntryIterator implements Iterator {
    private final MapBackedStore store;
    private int next;

    public EntryIterator(MapBackedStore store) {
        this.store = store;
    }

    @Override
    public boolean hasNext() {
        return next < store.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return store.values[next++];
    }

    /**
     * Guava throws IllegalStateException for remove() before next(); this stub has no such check.
     */
    @Override
    public void remove() {
        store.removeAt(--next);
    }
}
