package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds, for a language value stored under "Language", the preference key that holds its feed
 * order and the name of the array with its feed triples.
 */
public class LocaleResolver {

    public static class LocaleInfo {
        public String key;
        public String arrayName;
    }

    /**
     * Looks the language up in supportedLanguagesValues; its feed array is the entry at the same
     * index of supportedLocalizationsFeeds. Returns null for a language that is not listed.
     */
    public static LocaleInfo resolve(Context context, String lang) {
        Resources res = context.getResources();
        // Looked up by name; 0 means the app has no such array, and then null is returned.
        int resId = res.getIdentifier("supportedLanguagesValues", "array", context.getPackageName());
        if (lang == null || resId == 0) {
            return null;
        }
        String[] values = res.getStringArray(resId);
        String[] arrays = res.getStringArray(R.array.supportedLocalizationsFeeds);
        // The loop stops at the shorter array, so a language without a matching feed array entry
        // counts as unlisted.
        for (int i = 0; i < values.length && i < arrays.length; i++) {
            if (lang.equals(values[i])) {
                LocaleInfo info = new LocaleInfo();
                // Example: "en" gives the key "RSSFEEDS_en".
                info.key = "RSSFEEDS_" + lang;
                info.arrayName = arrays[i];
                return info;
            }
        }
        return null;
    }
}
