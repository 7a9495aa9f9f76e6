// Stand-in for an SDK's response cache entry, as CacheStore names it.
package unnamed;

public class CacheEntry {
}
