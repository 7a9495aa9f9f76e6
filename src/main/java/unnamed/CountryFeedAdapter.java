/*
 * The constructor reads the resources once into allGroups and allFeeds. filter then derives groups
 * and feeds from them, and every getter reads only those two narrowed lists, whose indexes stay
 * aligned. The enabled state is never cached: each check rereads the comma-separated
 * "EnabledFEEDS" preference, and a click writes the change through LocalizedFeedSettings before
 * reading the preference back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The supported languages or countries, each with its feeds. A checked feed is in the enabled
 * list; checking or unchecking one adds it to or removes it from that list.
 */
public class CountryFeedAdapter extends BaseExpandableListAdapter {
    public Context context;
    public LayoutInflater inflater;
    public SharedPreferences preferences;
    public LocalizedFeedSettings localizedFeedSettings;

    /** Every language or country, and the feed keys of each, in the order of supportedLanguages. */
    public ArrayList<String> allGroups = new ArrayList<String>();
    public ArrayList<ArrayList<String>> allFeeds = new ArrayList<ArrayList<String>>();

    /** The groups and feeds shown, narrowed by filter. */
    public ArrayList<String> groups = new ArrayList<String>();
    public ArrayList<ArrayList<String>> feeds = new ArrayList<ArrayList<String>>();

    public CountryFeedAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.localizedFeedSettings = new LocalizedFeedSettings(context);
        Resources res = context.getResources();
        String[] arrayNames = res.getStringArray(R.array.supportedLocalizationsFeeds);
        // LocalizedFeedSettings drops the default set at index 0 when there are several languages.
        int offset = res.getStringArray(R.array.supportedLanguages).length > 1 ? 1 : 0;
        for (int i = 0; i < localizedFeedSettings.supportedLanguages.size(); i++) {
            ArrayList<String> groupFeeds = new ArrayList<String>();
            // Group i takes the feed array at i + offset. For example, with two languages the
            // offset is 1, so group 0 reads arrayNames[1]. A name with no matching array gives
            // resId 0, and the group is still listed with no feeds.
            int resId = res.getIdentifier(arrayNames[i + offset], "array", context.getPackageName());
            if (resId != 0) {
                String[] details = res.getStringArray(resId);
                // The entries come in triples, and the key is the first of each. The bound drops a
                // trailing partial triple: with 7 entries j takes only 0 and 3.
                for (int j = 0; j < details.length - 2; j += 3) {
                    groupFeeds.add(details[j]);
                }
            }
            allGroups.add(localizedFeedSettings.supportedLanguages.get(i));
            allFeeds.add(groupFeeds);
        }
        // An empty query is contained in every string, so this shows every group with all of its
        // feeds.
        filter("");
    }

    public String feedName(String key) {
        String[] details = localizedFeedSettings.feedDetails.get(key);
        // Falls back to the raw key when LocalizedFeedSettings holds no details for it.
        return details != null ? details[0] : key;
    }

    public boolean isEnabled(String key) {
        String enabled = preferences.getString("EnabledFEEDS", "");
        // Compares whole comma-separated items, so key "ab" does not match an enabled "abc".
        return Arrays.asList(enabled.split(",")).contains(key);
    }

    /**
     * Shows only the groups whose name contains the text, with all their feeds, and the feeds
     * whose name contains it, under their group. An empty text shows everything.
     */
    public void filter(String text) {
        // Both the query and the names are lowercased in the default locale, so the match ignores
        // case.
        String query = text == null ? "" : text.toLowerCase(Locale.getDefault());
        groups.clear();
        feeds.clear();
        for (int i = 0; i < allGroups.size(); i++) {
            boolean groupMatches = allGroups.get(i).toLowerCase(Locale.getDefault()).contains(query);
            ArrayList<String> matching = new ArrayList<String>();
            for (String key : allFeeds.get(i)) {
                // A matching group keeps all of its feeds, whether or not the feed names match.
                if (groupMatches || feedName(key).toLowerCase(Locale.getDefault()).contains(query)) {
                    matching.add(key);
                }
            }
            // A group is kept only when it or at least one of its feeds matches, and it is added
            // to both lists together so their indexes stay in step.
            if (groupMatches || !matching.isEmpty()) {
                groups.add(allGroups.get(i));
                feeds.add(matching);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return feeds.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return feeds.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are only positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groups.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final String key = feeds.get(groupPosition).get(childPosition);
        final CheckedTextView row = convertView.findViewById(android.R.id.text1);
        row.setText(feedName(key));
        row.setChecked(isEnabled(key));
        // The listener is replaced on every bind because rows are recycled. It captures this
        // bind's key and row.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled(key)) {
                    LocalizedFeedSettings.removeFeed(context, key);
                } else {
                    LocalizedFeedSettings.addFeed(context, preferences, key);
                }
                // Sets the mark from the stored preference rather than toggling it, so the row
                // shows what was actually saved.
                row.setChecked(isEnabled(key));
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
