// Stand-in for Realm's change listener on query results.
package unnamed;

public interface ResultCallback<T> {
    void onChange(T results, ResultState state);
}
