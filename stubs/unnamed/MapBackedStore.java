// Stand-in for Guava's CompactHashMap as the ads SDK renamed it: keeps up to eight entries in arrays,
// then moves them into a LinkedHashMap delegate (delegateOrNull gives it, null before).
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class MapBackedStore extends AbstractMap {
    static final int MAX_COMPACT = 8;

    Object[] keys = new Object[MAX_COMPACT];
    Object[] values = new Object[MAX_COMPACT];
    int count;
    private Map delegate;

    public Map delegateOrNull() {
        return delegate;
    }

    private int indexOf(Object key) {
        for (int i = 0; i < count; i++) {
            if (key == null ? keys[i] == null : key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int i = indexOf(key);
        if (i >= 0) {
            Object old = values[i];
            values[i] = value;
            return old;
        }
        // The ninth distinct key moves every entry into the delegate, where it stays until
        // clear(); Guava's CompactHashMap instead grows its arrays and turns to a delegate only
        // when hash collisions pile up.
        if (count == MAX_COMPACT) {
            delegate = new LinkedHashMap();
            for (int j = 0; j < count; j++) {
                delegate.put(keys[j], values[j]);
            }
            clearArrays();
            return delegate.put(key, value);
        }
        keys[count] = key;
        values[count++] = value;
        return null;
    }

    @Override
    public Object get(Object key) {
        if (delegate != null) {
            return delegate.get(key);
        }
        int i = indexOf(key);
        return i >= 0 ? values[i] : null;
    }

    @Override
    public Object remove(Object key) {
        if (delegate != null) {
            return delegate.remove(key);
        }
        int i = indexOf(key);
        return i >= 0 ? removeAt(i) : null;
    }

    Object removeAt(int i) {
        Object old = values[i];
        count--;
        System.arraycopy(keys, i + 1, keys, i, count - i);
        System.arraycopy(values, i + 1, values, i, count - i);
        keys[count] = values[count] = null;
        return old;
    }

    @Override
    public int size() {
        return delegate != null ? delegate.size() : count;
    }

    @Override
    public void clear() {
        delegate = null;
        clearArrays();
    }

    private void clearArrays() {
        for (int i = 0; i < count; i++) {
            keys[i] = values[i] = null;
        }
        count = 0;
    }

    @Override
    public Set entrySet() {
        if (delegate != null) {
            return delegate.entrySet();
        }
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int next;

                    @Override
                    public boolean hasNext() {
                        return next < count;
                    }

                    @Override
                    public Object next() {
                        if (next >= count) {
                            throw new NoSuchElementException();
                        }
                        int i = next++;
                        // Entries are immutable snapshots, so setValue throws, and neither
                        // iterator checks for concurrent changes; Guava's entries write through to
                        // the map and its iterators fail fast.
                        return new SimpleImmutableEntry(keys[i], values[i]);
                    }

                    @Override
                    public void remove() {
                        removeAt(--next);
                    }
                };
            }

            @Override
            public int size() {
                return count;
            }
        };
    }
}
