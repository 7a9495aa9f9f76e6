package unnamed;

/**
 * XML resource ids, taken from the generated R.
 */
public final class XmlRes {
    public static final int pref_general = R.xml.pref_general;
    public static final int pref_information = R.xml.pref_information;
    public static final int remote_config_defaults = R.xml.remote_config_defaults;
}
