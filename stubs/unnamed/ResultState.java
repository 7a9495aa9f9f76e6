// Stand-in for the state Realm hands to a change listener: the first delivery or a later one.
package unnamed;

public enum ResultState {
    INITIAL,
    UPDATE
}
