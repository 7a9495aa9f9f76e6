package unnamed;

/**
 * Layout resource ids, taken from the generated R.
 */
public final class LayoutIds {
    public static final int activity_country_feed_list = R.layout.activity_country_feed_list;
    public static final int activity_feeds_order = R.layout.activity_feeds_order;
    public static final int activity_main = R.layout.activity_main;
    public static final int feedsettings_list_item = R.layout.feedsettings_list_item;
    public static final int fragment_container = R.layout.fragment_container;
    public static final int list_item_ad = R.layout.list_item_ad;
    public static final int list_item_article = R.layout.list_item_article;
    public static final int pref_with_actionbar = R.layout.pref_with_actionbar;
    public static final int single_feed = R.layout.single_feed;
}
