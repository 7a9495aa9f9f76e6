/*
 * Holds two integer ids; the second is set in a static block, so it is not a compile-time
 * constant.
 */
package unnamed;

public final class AmpResourceIds {
    public static final int amp_bubble_view = 2131558449;

    public static final int amp_activity_eventexplorer_info;

    static {
        amp_activity_eventexplorer_info = 2131558448;
    }
}
