/*
 * Tracks enabled feeds in shared preferences as a comma-separated list under EnabledFEEDS plus one
 * boolean flag per feed. The constructor reads the language list and the per-language feed array
 * names from resources, and it indexes every feed group into feedIds and feedDetails. The static
 * addFeed and removeFeed edit the list directly. resetToDefaults rebuilds the list from one
 * language's array and uses the constructor's feedIds to clear old flags.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class LocalizedFeedSettings {
    public Context context;
    public ArrayList<String> feedIds;
    public HashMap<String, String[]> feedDetails;
    public ArrayList<String> supportedLanguages;
    public boolean hasLocalizedFeeds;

    public LocalizedFeedSettings(Context context) {
        this.context = context;
        this.feedIds = new ArrayList<String>();
        this.feedDetails = new HashMap<String, String[]>();
        Resources res = context.getResources();
        this.supportedLanguages = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.supportedLanguages)));
        ArrayList<String> localizationFeeds = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.supportedLocalizationsFeeds)));
        // This flag is true only when more than one feed array name is listed.
        if (localizationFeeds.size() > 1) {
            this.hasLocalizedFeeds = true;
        } else {
            this.hasLocalizedFeeds = false;
        }
        // Dropping the first entry of both arrays together keeps index i of supportedLanguages
        // matched to index i of localizationFeeds. For example, [default, en, de] with [defFeeds,
        // enFeeds, deFeeds] maps en to enFeeds. With one language, nothing is dropped.
        if (this.supportedLanguages.size() > 1) {
            this.supportedLanguages.remove(0);
            localizationFeeds.remove(0);
        }
        for (int i = 0; i < this.supportedLanguages.size(); i++) {
            // getIdentifier returns 0 when no array has that name, and then the language adds no
            // feeds.
            int resId = res.getIdentifier(localizationFeeds.get(i), "array", context.getPackageName());
            if (resId != 0) {
                String[] details = res.getStringArray(resId);
                // entries come in groups of three: id followed by two detail values
                int j = 0;
                // The bound skips an incomplete trailing group, so 7 entries give groups at 0 and
                // 3, and entry 6 is ignored. A repeated id is added to feedIds twice, and its last
                // details win in feedDetails.
                while (j < details.length - 2) {
                    this.feedIds.add(details[j]);
                    String[] currentFeed = {details[j+1], details[j+2]};
                    this.feedDetails.put(details[j], currentFeed);
                    j += 3;
                }
            }
        }
    }

    public static void addFeed(Context context, SharedPreferences prefs, String feedUrl) {
        // With no enabled list stored yet the feed becomes the list; a null url does nothing.
        String storedFeeds = prefs.getString("EnabledFEEDS", null);
        if (storedFeeds == null && feedUrl != null) {
            // This branch sets the flag to true even if a false flag already exists.
            prefs.edit().putString("EnabledFEEDS", feedUrl).putBoolean(feedUrl, true).commit();
        }
        // A URL already in the list returns without writing anything. Otherwise it is appended,
        // and its flag is set to true only when no flag exists, so an existing false flag is kept.
        if (storedFeeds != null && feedUrl != null) {
            String[] urls = storedFeeds.split(",");
            for (int i = 0; i < urls.length; i++) {
                if (feedUrl.equals(urls[i])) {
                    return;
                }
            }
            String newFeeds = storedFeeds + "," + feedUrl;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("EnabledFEEDS", newFeeds);
            if (!prefs.contains(feedUrl)) {
                editor.putBoolean(feedUrl, true);
            }
            editor.commit();
        }
    }

    /**
     * Rebuilds the list without any occurrence of feedUrl, stores it, removes that feed's flag and
     * returns the new list. For example, "a,b,c" minus b gives "a,c". Nothing is written and null
     * is returned when no list is stored or feedUrl is null.
     */
    public static String removeFeed(Context context, String feedUrl) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String remainingFeeds = null;
        String storedFeeds = prefs.getString("EnabledFEEDS", null);
        if (storedFeeds != null && feedUrl != null) {
            String[] urls = storedFeeds.split(",");
            for (int i = 0; i < urls.length; i++) {
                if (!feedUrl.equals(urls[i])) {
                    if (remainingFeeds == null) {
                        remainingFeeds = urls[i];
                    } else {
                        remainingFeeds = remainingFeeds + "," + urls[i];
                    }
                }
            }
            // If feedUrl was the only entry, remainingFeeds is null and the stored list is cleared.
            prefs.edit().putString("EnabledFEEDS", remainingFeeds).remove(feedUrl).commit();
        }
        return remainingFeeds;
    }

    /**
     * Picks the feed array for lang, or the first array name as a fallback. It clears the flag of
     * every id in feedIds, then enables each feed in the chosen array and stores them as the new
     * list.
     */
    public void resetToDefaults(String lang) {
        Resources res = this.context.getResources();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        String[] languages;
        try {
            languages = res.getStringArray(R.array.supportedLocalizationsFeeds);
        } catch (Resources.NotFoundException e) {
            return;
        }
        String[] feeds = null;
        if ((languages != null ? languages.length : 0) > 1) {
            int i = this.supportedLanguages.indexOf(lang);
            if (i >= 0) {
                try {
                    // languages is the full resource array, while supportedLanguages lost its
                    // first entry in the constructor, so language i maps to languages[i + 1].
                    int resId = res.getIdentifier(languages[i + 1], "array", this.context.getPackageName());
                    feeds = res.getStringArray(resId);
                } catch (Resources.NotFoundException e) {
                    feeds = null;
                }
            }
        }
        // This fallback is taken when lang is not listed, when only one array name exists, or when
        // the lookup for that language failed.
        if (feeds == null) {
            try {
                feeds = res.getStringArray(res.getIdentifier(languages[0], "array", this.context.getPackageName()));
            } catch (Resources.NotFoundException e) {
                return;
            }
        }
        Logger.log("ResetToDefaults", lang);
        // An array with fewer than two entries leaves the preferences unchanged.
        if (feeds != null && feeds.length > 1) {
            SharedPreferences.Editor editor = prefs.edit();
            Iterator<String> iterator = this.feedIds.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String feed = iterator.next();
                    Logger.log("ResetToDefaults", "removing " + feed);
                    editor.remove(feed);
                } else {
                    // The removals are committed first, and the same editor then collects the new
                    // flags for the second commit.
                    editor.commit();
                    break;
                }
            }
            String active = feeds[0];
            editor.putBoolean(active, true);
            // Feed ids sit at every third index starting at 0, with the two detail values between
            // them skipped, so a,x,y,b,x,y stores EnabledFEEDS as "a,b".
            int i = 3;
            while (i < feeds.length) {
                Logger.log("ResetToDefaults", "adding " + feeds[i]);
                editor.putBoolean(feeds[i], true);
                active = active + "," + feeds[i];
                i += 3;
            }
            editor.putString("EnabledFEEDS", active);
            editor.commit();
        }
    }
}
