// Stand-in for Realm's change listener on query results, handed the results and their change set.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T results, OrderedCollectionChangeSet changeSet);
}
