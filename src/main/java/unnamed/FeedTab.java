package unnamed;

/**
 * One feed page of the main screen: the feed's id and name, and the list of its articles (null
 * when the feed could not be fetched).
 */
public class FeedTab {
    public final String id;
    public final String name;
    /**
     * Set after construction. It stays null when the feed could not be fetched.
     */
    public BaseRecyclerAdapter adapter;

    public FeedTab(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
