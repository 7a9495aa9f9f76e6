// Stand-in for the store that a ScopedComponent gives.
package unnamed;

public class Store {
}
