// Stand-in for Realm's live results: the objects a query found, with the change listeners that
// hear each delivery.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();
    private boolean loaded;

    RealmResults(Supplier<List<E>> query) {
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

    /**
     * A null listener is taken in this stub, unlike Realm, which throws IllegalArgumentException.
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.class) {
            listeners.add(listener);
            if (!Realm.live.contains(this)) {
                Realm.live.add(this);
            }
        }
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.class) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                Realm.live.remove(this);
            }
        }
    }

    void reload() {
        rows = query.get();
        OrderedCollectionChangeSet.State state = loaded
                ? OrderedCollectionChangeSet.State.UPDATE : OrderedCollectionChangeSet.State.INITIAL;
        OrderedCollectionChangeSet changeSet = () -> state;
        loaded = true;
        List<OrderedRealmCollectionChangeListener<RealmResults<E>>> current;
        synchronized (Realm.class) {
            current = new ArrayList<>(listeners);
        }
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : current) {
            listener.onChange(this, changeSet);
        }
    }
}
