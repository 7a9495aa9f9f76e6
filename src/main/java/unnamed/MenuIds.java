package unnamed;

/**
 * Menu resource ids, taken from the generated R.
 */
public final class MenuIds {
    public static final int country_feed_list = R.menu.country_feed_list;
    public static final int country_select = R.menu.country_select;
    public static final int main = R.menu.main;
}
