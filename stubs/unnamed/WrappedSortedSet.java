// Stand-in for Guava's multimap SortedKeySet as the ads SDK renamed it: the sorted key set of a sorted map, read and written through to it.
package unnamed;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.SortedSet;

public class WrappedSortedSet extends AbstractSet implements SortedSet {
    public final WrapperOwner owner;
    public final SortedMap map;

    public WrappedSortedSet(WrapperOwner owner, SortedMap map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    /**
     * Only drops the key from the map and returns true if it was there; Guava also clears the
     * key's values, lowers the multimap's size and returns true only when values were removed.
     */
    @Override
    public boolean remove(Object o) {
        if (!map.containsKey(o)) {
            return false;
        }
        map.remove(o);
        return true;
    }

    @Override
    public Comparator comparator() {
        return map.comparator();
    }

    @Override
    public Object first() {
        return map.firstKey();
    }

    @Override
    public Object last() {
        return map.lastKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new WrappedSortedSet(owner, map.headMap(toElement));
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new WrappedSortedSet(owner, map.subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new WrappedSortedSet(owner, map.tailMap(fromElement));
    }
}
