package unnamed;

/**
 * Drawable resource ids, taken from the generated R.
 */
public final class IconRes {
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    public static final int ic_baseline_star_full_24 = R.drawable.ic_baseline_star_full_24;
    public static final int ic_notification = R.drawable.ic_notification;
}
