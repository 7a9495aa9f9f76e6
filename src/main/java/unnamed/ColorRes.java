package unnamed;

/**
 * Colour resource ids, taken from the generated R.
 */
public final class ColorRes {
    public static final int lightColorPrimary = R.color.lightColorPrimary;
}
