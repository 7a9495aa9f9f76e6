// Stand-in for Firebase's ComponentContainer as the SDK renamed it: gives the instance of a type.
package unnamed;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
