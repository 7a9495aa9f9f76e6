package unnamed;

/**
 * Dimension resource ids, taken from the generated R.
 */
public final class DimenRes {
    public static final int list_item_image_width = R.dimen.list_item_image_width;
    public static final int toast_y_offset = R.dimen.toast_y_offset;
}
