// Stand-in for Realm's sort order.
package unnamed;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
