package unnamed;

/**
 * The ad unit ids that AppServices.createAdConfig hands to AdRequestConfig. The app carries
 * none of their values, so they are empty.
 */
public class AdUnitIds {
    /**
     * These are compile-time constants, so each use is copied into the class that reads it.
     */
    public static final String first = "";
    public static final String second = "";
    public static final String third = "";
    public static final String fourth = "";
    public static final String fifth = "";
    public static final String sixth = "";
    public static final String seventh = "";
    public static final String eighth = "";
}
