// Stand-in for an SDK's response cache metadata, as CacheStore names it.
package unnamed;

public class EntryMetadata {
}
