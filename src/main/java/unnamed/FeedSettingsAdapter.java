/*
 * Adapter behind a drag-sortable list of news feeds, keeping the feed order as a comma-separated
 * string in default SharedPreferences under prefsKey. The constructor fills enabledFeeds and
 * feedDescriptions, onMove reorders enabledFeeds in memory, and saveFeedsOrder writes that order
 * back. loadFeedsInfo builds feedsInfo from string-array resources for the chosen languages and
 * seeds preferences for feed keys not seen before. When multipleLanguages is set, each row shows a
 * remove button whose confirmation saves the order and then replaces enabledFeeds with the list
 * returned by LocalizedFeedSettings.removeFeed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import it.lannorio.newsengine.DragSortListView;

import java.util.HashMap;

public class FeedSettingsAdapter extends BaseAdapter implements DragSortListView.DropListener, DragSortListView.RemoveListener, View.OnClickListener {
	/**
	 * Feed keys in display order; getView, onMove and saveFeedsOrder all index this array.
	 */
	public String[] enabledFeeds;
	/**
	 * Flat array read in groups of three: index i holds a feed key and i + 1 its description.
	 */
	public String[] feedsInfo;

	public Context						context;

	public LayoutInflater				inflater;
	/**
	 * Maps a feed key to the description text shown under its name.
	 */
	public HashMap<String, String> feedDescriptions;

	public SharedPreferences 				preferences;

	/**
	 * Controls whether each row shows its remove button; set from LocalizedFeedSettings or when
	 * more than one supported language exists.
	 */
	public boolean multipleLanguages = false;

	/**
	 * Selects whether getCount and getItem read feedsInfo triples or enabledFeeds.
	 */
	public boolean useFeedsInfo = false;

	/**
	 * Preference key under which the comma-joined order is read and saved.
	 */
	public String prefsKey;

	public FeedSettingsAdapter(Context ctx) {
		this.context = ctx;
		this.inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		Logger.log("preferences", "FeedSettingsAdapter constructor");
		feedDescriptions = new HashMap<String, String>();

		// useFeedsInfo still holds its initial false when this runs, so the constructor follows
		// the else branch.
		if (useFeedsInfo) {
			loadFeedsInfo();
			// One slot per triple, e.g. 9 entries give 3 feeds.
			this.enabledFeeds			= new String[feedsInfo.length/3];

			for (int i = 0; i < feedsInfo.length; i += 3)
				feedDescriptions.put(feedsInfo[i], feedsInfo[i + 1]);

			String defaultFeeds = preferences.getString(prefsKey, null);
			// The stored list is rebuilt from all keys when it is missing or names more feeds than
			// there are triples, which would overrun enabledFeeds.
			if (defaultFeeds == null || defaultFeeds.split(",").length > feedsInfo.length/3) {
				defaultFeeds = feedsInfo[0];
				// Takes every third entry from index 3, so keys at 0, 3 and 6 give "k0,k3,k6".
				for (int i = 3; i < feedsInfo.length; i += 3) {

					defaultFeeds = defaultFeeds + "," + feedsInfo[i];
				}

				SharedPreferences.Editor ed = preferences.edit();
				ed.putString(prefsKey, defaultFeeds);
				ed.commit();
			}
					
			int j = 0;
			for (String f : defaultFeeds.split(",")) {
				enabledFeeds[j++] = f;
			}
		} else {
			LocalizedFeedSettings localizedFeedSettings = new LocalizedFeedSettings(context);
			prefsKey = "EnabledFEEDS";
			multipleLanguages = localizedFeedSettings.hasLocalizedFeeds;
			// A missing or empty stored order leaves enabledFeeds null, and getCount then returns
			// 0.
			String defaultFeeds = preferences.getString("EnabledFEEDS", "");
			if (defaultFeeds != null && !"".equals(defaultFeeds)) {
				this.enabledFeeds = defaultFeeds.split(",");
				if (localizedFeedSettings.feedDetails != null) {
					for (String f : enabledFeeds) {
						if (f != null) {
							// The description is the first element of the feed's detail array;
							// feeds without details get no entry, and their description row shows
							// empty text.
							String[] name = localizedFeedSettings.feedDetails.get(f);
							Logger.log("Settings", "f: " + f);
							if (name != null && name.length > 0) {
								Logger.log("Settings", "f: " + localizedFeedSettings.feedDetails.get(f)[0]);
								feedDescriptions.put(f, localizedFeedSettings.feedDetails.get(f)[0]);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Shifts the entries between from and to by one place and drops the moved feed at to; only
	 * memory changes until saveFeedsOrder runs.
	 */
	@Override
	public void onMove(int from, int to) {

		String feed;
		// Moving down: from 1 to 3 turns [A,B,C,D] into [A,C,D,B].
		if (from < to) {
			feed = enabledFeeds[from];
			int pos = from;
			while (pos < to) {
				enabledFeeds[pos] = enabledFeeds[pos + 1];
				pos++;
			}
			enabledFeeds[to] = feed;
			notifyDataSetChanged();

		} else if (to < from) {
			feed = enabledFeeds[from];
			int pos = from - 1;
			while (pos >= to) {
				enabledFeeds[pos + 1] = enabledFeeds[pos];
				pos--;
			}
			enabledFeeds[to] = feed;
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns true once any feed key has its boolean preference set to true, false when none does
	 * or when enabledFeeds is null.
	 */
	public boolean hasEnabledFeed() {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		boolean hasEnabled = true;

		if (useFeedsInfo) {
			// In feedsInfo mode only every third entry, the key, is checked.
			for (int i = 0; i < feedsInfo.length; i += 3) {
				if (pref.getBoolean(feedsInfo[i], false)) {
					return hasEnabled;
				}
			}
		} else {
			for (int i = 0; enabledFeeds != null && i < enabledFeeds.length; i++) {
				if (pref.getBoolean(enabledFeeds[i], false)) {
					return hasEnabled;
				}
			}
		}
		hasEnabled = false;
		return hasEnabled;
	}

	public void loadFeedsInfo () {
		// getIdentifier returns 0 when the array resource does not exist, and then nothing is
		// loaded.
		int resId = context.getResources().getIdentifier("supportedLanguagesValues", "array", context.getPackageName());
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		Logger.log("preferences", "getFeedsInfo");
		if (resId != 0) {
			String[] langFeeds = context.getResources().getStringArray(resId);
			Logger.log("preferences", "getFeedsInfo " + langFeeds.length);
			if (langFeeds.length > 0) {
				// Two or more supported languages turn on the remove buttons.
				if (langFeeds.length > 1)
					multipleLanguages = true;
				String langs = preferences.getString("Language", "");
				Logger.log("Pref Settings language", langs);
				// The Language preference lists languages separated by ';'; an empty value splits
				// into one empty element, so lang[0] always exists and the single-language path is
				// taken.
				String[] lang = langs.split(";");

				if (lang.length < 2) {
					String l = lang[0];

					// A resolved locale supplies both the preference key and the feed array name;
					// otherwise the key is RSSFEEDS and the array feedsInfo_no_loc.
					LocaleResolver.LocaleInfo localeResult = LocaleResolver.resolve(context, l);
					String langFeedsInfoName = "feedsInfo_no_loc";
					if (localeResult != null) {
						prefsKey = localeResult.key;
						langFeedsInfoName = localeResult.arrayName;
					} else {
						prefsKey = "RSSFEEDS";
					}

					context.getResources().getStringArray(R.array.supportedLocalizationsFeeds);

					// getStringArray throws Resources.NotFoundException if the named array is not
					// found, since getIdentifier then returns 0.
					feedsInfo = context.getResources().getStringArray(context.getResources().getIdentifier(langFeedsInfoName, "array", context.getPackageName()));
					String defaultFeeds = preferences.getString(prefsKey, null);
					SharedPreferences.Editor defaultFeedsEditor = preferences.edit();
					// A key without its own boolean preference counts as new: it is appended and
					// enabled, e.g. stored "a,b" with array keys a, b, c where c is unseen becomes
					// "a,b,c", committed at once.
					if (defaultFeeds != null) {
						for (int i = 0; i < feedsInfo.length; i += 3) {

							if (!preferences.contains(feedsInfo[i])) {
								defaultFeeds = defaultFeeds + "," + feedsInfo[i];

								defaultFeedsEditor.putBoolean(feedsInfo[i], true);
								defaultFeedsEditor.putString(prefsKey, defaultFeeds);

								defaultFeedsEditor.commit();
							}
						}
					} else {
						// First run for this key: every feed key is joined in array order and
						// enabled.
						defaultFeeds = feedsInfo[0];
						defaultFeedsEditor.putBoolean(feedsInfo[0], true);

						for (int i = 3; i < feedsInfo.length; i += 3) {
							defaultFeeds = defaultFeeds + "," + feedsInfo[i];

							defaultFeedsEditor.putBoolean(feedsInfo[i], true);
						}
						defaultFeedsEditor.putString(prefsKey, defaultFeeds);
						defaultFeedsEditor.commit();
					}
				} else {
					// With several languages the whole Language string, e.g. "en;it", is the key,
					// so each combination keeps its own order.
					prefsKey = langs;
					String defaultFeeds = preferences.getString(prefsKey, null);
					SharedPreferences.Editor defaultFeedsEditor = preferences.edit();
					if (defaultFeeds == null) {
						defaultFeeds = "";
						// Builds one combined list in the order the languages are given, while
						// feedsInfo gathers each language's array through AppUtils.concatArrays.
						for (String l : lang) {
							Logger.log("PrefsMulti", "lang: " + l);
							// a language that does not resolve takes the feeds without localization
							String langFeedsInfoName = "feedsInfo_no_loc";
							LocaleResolver.LocaleInfo localeResult = LocaleResolver.resolve(context, l);
							if (localeResult != null) {
								langFeedsInfoName = localeResult.arrayName;
							}

							String[] tmpFeedsInfo = context.getResources().getStringArray(context.getResources().getIdentifier(langFeedsInfoName, "array", context.getPackageName()));
							// Skips the leading comma for the first language.
							if ("".equals(defaultFeeds))
								defaultFeeds = tmpFeedsInfo[0];
							else
								defaultFeeds = defaultFeeds + "," + tmpFeedsInfo[0];

							defaultFeedsEditor.putBoolean(tmpFeedsInfo[0], true);

							for (int i = 3; i < tmpFeedsInfo.length; i += 3) {
								defaultFeeds = defaultFeeds + "," + tmpFeedsInfo[i];

								defaultFeedsEditor.putBoolean(tmpFeedsInfo[i], true);
							}
							if (feedsInfo == null) {
								feedsInfo = tmpFeedsInfo;
							} else {
								feedsInfo = AppUtils.concatArrays(feedsInfo, tmpFeedsInfo);
							}
						}
						defaultFeedsEditor.putString(prefsKey, defaultFeeds);
						Logger.log("FASTNEWS", "feedKeys not null " + defaultFeeds);
						defaultFeedsEditor.commit();
					} else {
						// Existing list: the same append-new-keys step runs per language, and
						// feedsInfo is gathered the same way.
						for (String l : lang) {
							String langFeedsInfoName = "feedsInfo_no_loc";
							LocaleResolver.LocaleInfo localeResult = LocaleResolver.resolve(context, l);
							if (localeResult != null) {
								langFeedsInfoName = localeResult.arrayName;
							}
							String[] tmpFeedsInfo = context.getResources().getStringArray(context.getResources().getIdentifier(langFeedsInfoName, "array", context.getPackageName()));
							for (int i = 0; i < tmpFeedsInfo.length; i += 3) {

								if (!preferences.contains(tmpFeedsInfo[i])) {
									defaultFeeds = defaultFeeds + "," + tmpFeedsInfo[i];

									defaultFeedsEditor.putBoolean(tmpFeedsInfo[i], true);
									defaultFeedsEditor.putString(prefsKey, defaultFeeds);

									defaultFeedsEditor.commit();
								}
							}
							if (feedsInfo == null) {
								feedsInfo = tmpFeedsInfo;
							} else {
								feedsInfo = AppUtils.concatArrays(feedsInfo, tmpFeedsInfo);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Joins enabledFeeds with commas and commits the result under prefsKey, e.g. [A,C,B] gives
	 * "A,C,B"; enabledFeeds must be non-null and hold at least one entry.
	 */
	public void saveFeedsOrder () {
		SharedPreferences.Editor defaultFeedsEditor = preferences.edit();
		String feedsOrder = enabledFeeds[0];
		for (int i = 1; i < enabledFeeds.length; i++)	{
			feedsOrder = feedsOrder + "," + enabledFeeds[i];
		}

		defaultFeedsEditor.putString(prefsKey, feedsOrder);
		defaultFeedsEditor.commit();
		Logger.log("Feed Settings", "saveFeedsOrder " + prefsKey + ": " + feedsOrder);
	}

	@Override
	public int getCount() {
		if (useFeedsInfo) {
			// Counts triples, so 9 entries give 3 rows.
			return feedsInfo == null ? 0 : feedsInfo.length/3;
		} else {
			return enabledFeeds == null ? 0 : enabledFeeds.length;
		}
	}

	@Override
	public Object getItem(int position) {
		if (useFeedsInfo) {
			// position * 3 picks the key of that row's triple.
			return feedsInfo == null ? null : feedsInfo[position*3];

		} else {
			return enabledFeeds == null ? null : enabledFeeds[position];
		}
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Reuses convertView and binds the name and description of the feed at this position from
	 * enabledFeeds.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.feedsettings_list_item, null);
		}

		FeedViewHolder holder = (FeedViewHolder) convertView.getTag();
		// The holder is rebuilt when the cached tag belongs to a different feed key than the one
		// now at this position.
		if (holder == null || holder.key == null || !holder.key.equals(this.enabledFeeds[position])) {
			holder = new FeedViewHolder();

			holder.nameView = convertView.findViewById(R.id.feedName);
			holder.descriptionView = convertView.findViewById(R.id.feedDescription);
			holder.dragHandle = convertView.findViewById(R.id.drag);

			holder.key = this.enabledFeeds[position];
			convertView.setTag(holder);
		}

		holder.nameView.setText(this.enabledFeeds[position]);
		holder.descriptionView.setText(feedDescriptions.get(this.enabledFeeds[position]));

		holder.dragHandle.setOnClickListener(this);

		// Captured as final so the dialog callbacks act on this row's feed.
		final String feedKey = enabledFeeds[position];
		ImageButton feedRemove = convertView.findViewById(R.id.removeFeedItem);
		if(!multipleLanguages) {
			//hide the remove button
			feedRemove.setVisibility(View.GONE);
		} else {
			feedRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(FeedSettingsAdapter.this.context)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle(StringResources.SettingsRemoveFeed)
							.setMessage(String.format(FeedSettingsAdapter.this.context.getResources().getString(StringResources.SettingsRemoveFeedMessage), feedKey))


							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									//first save all current preferences
									saveFeedsOrder();

									//disable the feed
									String result = LocalizedFeedSettings.removeFeed(FeedSettingsAdapter.this.context, feedKey);
									// A null result leaves the list as it is; otherwise the
									// returned comma list replaces enabledFeeds.
									if (result != null) {
										FeedSettingsAdapter.this.enabledFeeds = result.split(",");
										FeedSettingsAdapter.this.notifyDataSetChanged();
									}
								}
							})
							.setNegativeButton(android.R.string.no, null).show();
				}
			});
		}

		return convertView;
	}

	
	/**
	 * Tapping the drag handle only shows a hint toast about changing the order.
	 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.drag) {
			Toast.makeText(this.context, StringResources.toast_drag_icon_to_change_order, Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void remove(int which) {
		if(which >= 0 && which < enabledFeeds.length) {

		}
	}

	/**
	 * Caches the row's views; key records which feed they were bound for, checked in getView.
	 */
	public static class FeedViewHolder {
		public TextView nameView;
		public TextView descriptionView;
		public View dragHandle;
		public String key;
	}
}
