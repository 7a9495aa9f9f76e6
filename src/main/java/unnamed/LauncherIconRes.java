package unnamed;

/**
 * Launcher icon resource ids, taken from the generated R.
 */
public final class LauncherIconRes {
    public static final int ic_launcher = R.mipmap.ic_launcher;
}
