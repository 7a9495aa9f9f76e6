// Stand-in for Guava's multimap AsMap view as the ads SDK renamed it: a map view that reads and writes through to the map it wraps.
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapWrapper extends AbstractMap {
    public final WrapperOwner wrapperOwner;
    public final Map wrapped;

    public AbstractMapWrapper(WrapperOwner owner, Map wrapped) {
        this.wrapperOwner = owner;
        this.wrapped = wrapped;
    }

    @Override
    public Set entrySet() {
        return wrapped.entrySet();
    }

    @Override
    public int size() {
        return wrapped.size();
    }

    @Override
    public boolean containsKey(Object key) {
        return wrapped.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return wrapped.get(key);
    }

    /**
     * Guava's AsMap inherits AbstractMap's put, which throws; this stub writes it through to the
     * wrapped map.
     */
    @Override
    public Object put(Object key, Object value) {
        return wrapped.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return wrapped.remove(key);
    }

    @Override
    public void clear() {
        wrapped.clear();
    }
}
