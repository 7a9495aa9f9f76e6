package unnamed;

/**
 * Bool resource ids, taken from the generated R.
 */
public final class BoolRes {
    public static final int canChangeAdModel = R.bool.canChangeAdModel;
    public static final int canChangeFrameBorder = R.bool.canChangeFrameBorder;
    public static final int canChangeImgPosition = R.bool.canChangeImgPosition;
    public static final int countries_instead_of_languages = R.bool.countries_instead_of_languages;
    public static final int darkModeAlwaysEnabled = R.bool.darkModeAlwaysEnabled;
    public static final int enableAdsWithArticles = R.bool.enableAdsWithArticles;
    public static final int enableConsentDialog = R.bool.enableConsentDialog;
    public static final int enableInterstitial = R.bool.enableInterstitial;
    public static final int enableMR = R.bool.enableMR;
    public static final int enableMRByDefault = R.bool.enableMRByDefault;
    public static final int enableNativeAds = R.bool.enableNativeAds;
    public static final int enableNotifications = R.bool.enableNotifications;
}
