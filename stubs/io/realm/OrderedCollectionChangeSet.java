// Stand-in for the change set Realm hands to a change listener: only its state, the first delivery
// or a later one.
package io.realm;

public interface OrderedCollectionChangeSet {
    State getState();

    enum State {
        INITIAL,
        UPDATE
    }
}
