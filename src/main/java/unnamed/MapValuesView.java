/*
 * A live view of a MapBackedStore's values. Both clear and size pass straight through to the
 * store. Iteration uses the values of the store's delegate map when delegateOrNull returns one,
 * and otherwise uses an EntryIterator over the store itself.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesView extends AbstractCollection {
    public final MapBackedStore backingMap;
    public MapValuesView(MapBackedStore backingMap) {
        super();
        this.backingMap = backingMap;
    }

    @Override public final void clear() {
        backingMap.clear();
    }

    @Override public final Iterator iterator() {
        Map map = backingMap.delegateOrNull();
        return (map!= null)
               ? map.values().iterator()
               : new EntryIterator(backingMap);
    }

    @Override public final int size() {
        return backingMap.size();
    }

}
