// Stand-in for Realm's live results: the objects a query found, with the change listeners that
// hear each delivery.
package unnamed;

import io.realm.Realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ResultList<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;
    private final List<ResultCallback<ResultList<E>>> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();
    private boolean loaded;

    public ResultList(Supplier<List<E>> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void addChangeListener(ResultCallback<ResultList<E>> listener) {
        synchronized (Realm.class) {
            listeners.add(listener);
            if (!Realm.live.contains(this)) {
                Realm.live.add(this);
            }
        }
    }

    public void removeChangeListener(ResultCallback<ResultList<E>> listener) {
        synchronized (Realm.class) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                Realm.live.remove(this);
            }
        }
    }

    public void reload() {
        rows = query.get();
        ResultState state = loaded ? ResultState.UPDATE : ResultState.INITIAL;
        loaded = true;
        List<ResultCallback<ResultList<E>>> current;
        synchronized (Realm.class) {
            current = new ArrayList<>(listeners);
        }
        for (ResultCallback<ResultList<E>> listener : current) {
            listener.onChange(this, state);
        }
    }
}
