package unnamed;

/**
 * Theme attribute ids, taken from the generated R.
 */
public final class AttrIds {
    public static final int colorPrimaryDark = R.attr.colorPrimaryDark;
    public static final int fontPath = R.attr.fontPath;
    public static final int mytheme_drawable_icon_delete = R.attr.mytheme_drawable_icon_delete;
}
