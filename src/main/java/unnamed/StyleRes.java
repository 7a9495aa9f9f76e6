package unnamed;

/**
 * Theme resource ids, taken from the generated R.
 */
public final class StyleRes {
    public static final int myapp_darkTheme = R.style.myapp_darkTheme;
    public static final int myapp_lightTheme = R.style.myapp_lightTheme;
}
