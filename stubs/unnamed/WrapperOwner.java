// Stand-in for Guava's AbstractMapBasedMultimap as the ads SDK renamed it: the owner that map views are made for.
package unnamed;

public interface WrapperOwner {
}
