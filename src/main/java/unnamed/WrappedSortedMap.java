/*
 * Presents a SortedMap through the AbstractMapWrapper base, passing ordering queries such as
 * comparator, firstKey and lastKey straight to the wrapped map. Every range view and the key set
 * are wrapped again with the same owner, so they behave like the parent wrapper.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class WrappedSortedMap extends AbstractMapWrapper implements SortedMap {

    public final WrapperOwner owner;
    /**
     * Built on the first keySet call and reused afterwards, so repeated calls return the same
     * object.
     */
    public SortedSet keySetView;

    public WrappedSortedMap(WrapperOwner owner, SortedMap wrapped) {
        super(owner, wrapped);
        this.owner = owner;
    }

    @Override
    public final Comparator comparator() {
        return this.wrappedMap().comparator();
    }

    public SortedMap wrappedMap() {
        // Safe only because the constructor accepts a SortedMap and hands it to the base class.
        return (SortedMap) this.wrapped;
    }

    public SortedSet createKeySet() {
        return new WrappedSortedSet(this.owner, this.wrappedMap());
    }

    public SortedSet lazyKeySet() {
        if (this.keySetView == null) {
            this.keySetView = this.createKeySet();
        }

        return this.keySetView;
    }

    @Override
    public final Object firstKey() {
        return this.wrappedMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object toKey) {
        // Range views are not cached: each call returns a new wrapper over the backing map's
        // range, sharing this map's owner.
        return new WrappedSortedMap(this.owner, this.wrappedMap().headMap(toKey));
    }

    @Override
    public Set keySet() {
        return this.lazyKeySet();
    }

    @Override
    public final Object lastKey() {
        return this.wrappedMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object fromKey, Object toKey) {
        return new WrappedSortedMap(this.owner, this.wrappedMap().subMap(fromKey, toKey));
    }

    @Override
    public SortedMap tailMap(Object fromKey) {
        return new WrappedSortedMap(this.owner, this.wrappedMap().tailMap(fromKey));
    }
}
