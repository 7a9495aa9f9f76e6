package unnamed;

/**
 * Array resource ids, taken from the generated R.
 */
public final class FeedConfigIds {
    public static final int AdModels = R.array.AdModels;
    public static final int AdModelsValues = R.array.AdModelsValues;
    public static final int fallbackServers = R.array.fallbackServers;
    public static final int supportedLanguages = R.array.supportedLanguages;
    public static final int supportedLocalizationsFeeds = R.array.supportedLocalizationsFeeds;
}
