/*
 * Runs the settings screen and reports which settings the user changed back to the caller as the
 * activity result code. onCreate applies the theme and restores the change mask, and onPostCreate
 * swaps in AppSettingsFragment. onResume snapshots every shared preference into PreferencesCache
 * and then registers this activity as the change listener, which is unregistered in onPause. Each
 * change is compared against that snapshot, logged as a "settings:edit" event, and ORed into
 * prefsChangedFlags as a bit. Back and up navigation return that mask, but only while at least one
 * feed is enabled. The class also emails a gzipped logcat dump and handles the consent dialog
 * callbacks.
 */
package it.lannorio.Preferences;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.michaelflisar.gdprdialog.a;

import it.lannorio.customprefs.CountryPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedSettingsAdapter;
import unnamed.ConsentStatus;
import unnamed.AppUtils;
import unnamed.R;
import unnamed.StringResources;
import unnamed.ConsentFormManager;
import unnamed.ConsentFormError;
import unnamed.PreferencesCache;
import unnamed.AdConfigManager;
import unnamed.AppSettingsFragment;
import unnamed.AppServices;
import unnamed.Logger;
import unnamed.ConsentFormAnswer;

/**
 * An activity that presents a set of application settings.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PrefsFragmentActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, com.michaelflisar.gdprdialog.a.c {

	/**
	 * Returns true unconditionally, so showPreferencesFragment always goes on to replace the
	 * fragment.
	 */
	@SuppressWarnings("SameReturnValue")
	public static boolean shouldReplaceFragment(Context context) {
		return true;
	}

    /**
     * Bit mask built up by onSharedPreferenceChanged and passed to setResult as the result code.
     * For example, changing fontText and then AdModel gives 0x20|0x10|8 = 0x38. It is restored
     * from "prefsChanged" in onCreate and is 0 when nothing has changed.
     */
    public int prefsChangedFlags;
	/**
	 * Holds the "ConfigureCountry" intent extra read by showPreferencesFragment, or null when the
	 * intent has no extras or no such key.
	 */
	public String configureCountry;
	public Toolbar toolbar;
	/**
	 * Rebuilt in every onResume. While it is still null, back and up navigation skip the
	 * enabled-feed check.
	 */
	public FeedSettingsAdapter feedsManager = null;
	public CountryPreference countryPreference = null;

	/**
	 * Consent dialog answer callback. When hasConsent is false it does nothing. When it is true,
	 * it logs the response and always shows the restart toast, because a JSON error or
	 * NullPointerException only skips the logging.
	 */
	@Override
	public void b(ConsentFormAnswer answer, boolean hasConsent) {
		if (hasConsent) {
			JSONObject params = new JSONObject();
			try {
				//noinspection ConstantConditions
				params.put("response", answer.getConsent().getValue());
				AppServices.logEvent(this, "pop_up:personalization_allowed:responded", params);
			} catch (JSONException | NullPointerException e) {
				e.printStackTrace();
			}
			Toast.makeText(this, getResources().getString(StringResources.Restart_app_apply_changes), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Consent form errors are ignored.
	 */
	@Override
	public void e(ConsentFormError error) {

	}

	/**
	 * A preference value change listener that updates the preference's summary
	 * to reflect its new value.
	 */
	public Preference.OnPreferenceChangeListener summaryChangeListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object value) {
			// value must be non-null here, or toString throws.
			String stringValue = value.toString();

			if (preference instanceof ListPreference) {	// Manage List Preferences
				// For list preferences, look up the correct display value in
				// the preference's 'entries' list.
				ListPreference listPreference = (ListPreference) preference;
				// findIndexOfValue returns -1 when the value is not among the entry values.
				int index = listPreference.findIndexOfValue(stringValue);

				// Set the summary to reflect the new value.
				CharSequence[] entries = listPreference.getEntries();
				// Both bounds are checked, so an unknown value clears the summary to null instead
				// of throwing.
				CharSequence entry = (index >= 0 && entries.length > index) ? entries[index] : null;
				preference.setSummary(entry);
				
			} else {	// For all other preferences, set the summary to the value's string representation.
				preference.setSummary(stringValue);
			}
			// Returning true lets the new value be stored.
			return true;
		}
	};

	/**
	 * Collects the logcat, gzips it and offers to send it by e-mail.
	 */
	public void sendLogcatByEmail() {
		// Save the logcat to a text file
		File output = new File(getCacheDir().getAbsolutePath(), "logcat.txt");
		// waitFor makes sure the dump file is fully written before the gzip step reads it.
		// Failures are only printed.
		try {
		    //noinspection SpellCheckingInspection
		    Process process = Runtime.getRuntime().exec("logcat -d -f" + output.getAbsolutePath());
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Make the logcat.txt a gzip file
		byte[] buffer = new byte[1024];
		File gzip = new File(getCacheDir().getAbsolutePath(), "logcat.txt.gz");
		// Copies the text file into the gzip stream in chunks of at most 1024 bytes until read
		// returns -1 at end of stream.
		try (GZIPOutputStream outputStream = new GZIPOutputStream(new FileOutputStream(gzip));
			 FileInputStream inputStream = new FileInputStream(output)) {
			int bytesRead;
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, bytesRead);
			}
			inputStream.close();
			// finish writes the gzip trailer so the archive is complete.
			outputStream.finish();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// If compression fails, the plain text dump is attached instead.
			gzip = output; //Fall back on unzipped file
		}

		// Set up the intent to send via email
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@newsapp.example" });
		
		// Generate subject name
		PackageInfo pi;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The subject uses the app's label resource. If the package lookup fails, the intent
			// has no subject.
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact form for " + getString(pi.applicationInfo.labelRes));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		emailIntent.setType("vnd.android.cursor.dir/email");
		
		//Add the gzipped file as attachment, through the app's FileProvider for the cache dir
		emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", gzip));
		// Lets the chosen mail app read the content URI. getUriForFile throws
		// IllegalArgumentException for files outside the paths the provider exposes.
		emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		//And fire it!
		startActivity(Intent.createChooser(emailIntent, getString(StringResources.mail_sender_list_title)));

		// Runs right after the chooser is launched, without waiting for the mail to be sent.
		AppServices.reportUnsentCrashes();
	}

	/**
	 * Shows the preference fragment by replacing the currently visible fragment
	 */
	public final void showPreferencesFragment() {
		// Reset on each call so a country from an earlier intent is not kept.
		configureCountry = null;
		// Country to configure, if passed by the caller
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			configureCountry = bundle.getString("ConfigureCountry");
		}
		if (!shouldReplaceFragment(this))
			return;

		// replace, rather than add, keeps a single fragment tagged "PrefFrag" in content_frame.
		// This runs from onPostCreate, after setContentView has inflated that frame.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new AppSettingsFragment(), "PrefFrag").commit();
	}

	@Override
	public void onBackPressed() {
		// Leaving is blocked while no feed is enabled: a toast is shown and the activity stays
		// open.
		if (feedsManager != null)
			if (!feedsManager.hasEnabledFeed()) {
				Toast.makeText(this, StringResources.noActiveFeedsError, Toast.LENGTH_SHORT).show();
				return;
			}
		// Hands the accumulated change bits to the caller before finishing.
		setResult(prefsChangedFlags);
		super.onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up button repeats the back logic: the same feed check and the same result,
		// then navigation to the parent activity.
		if (item.getItemId() == android.R.id.home) {
			if (feedsManager != null)
				if (!feedsManager.hasEnabledFeed()) {
					Toast.makeText(this, StringResources.noActiveFeedsError, Toast.LENGTH_SHORT).show();
					return true;
				}
			setResult(prefsChangedFlags);
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Mirrors the registration in onResume, so no changes are handled while the activity is
		// paused.
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The framework action bar is null-checked before use. The AppCompat toolbar is set up
		// separately in onCreate.
		if (getActionBar() != null)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		showPreferencesFragment();
	}

	@Override
	public void onResume() {
		// Built again on each return, as the feed screens started from here change the enabled feeds.
		feedsManager = new FeedSettingsAdapter(this);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The copy is taken before the listener is registered and is refreshed only here.
		// old_value therefore reflects the values as they stood at resume, not after earlier edits
		// in the same session.
		PreferencesCache.getInstance().store(new HashMap<>(sharedPref.getAll()));
		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Keeps the mask across recreation, including the recreate() triggered by appColorTheme.
		savedInstanceState.putInt("prefsChanged", prefsChangedFlags);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        JSONObject params = new JSONObject();
		Object oldValue = null;
		// With no snapshot, old_value is left out and oldValue stays null.
		Map<String, ?> prefMap = PreferencesCache.getInstance().getSnapshot();
		if (prefMap != null) {
			// Keys missing from the snapshot are reported with the old value "Default".
			oldValue = prefMap.containsKey(key) ? prefMap.get(key) : "Default";
			try {
				params.put("old_value", oldValue);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			// Each known key adds a feature name and its new value, read with the key's type.
			// Boolean reads default to false, except ExitConfirmation, which defaults to true.
			switch (key) {
				case "appTheme":
					params.put("new_value", prefs.getString(key, ""));
					params.put("feature", "app_theme");
					break;
				case "imgPosition":
					params.put("new_value", prefs.getString(key, ""));
					params.put("feature", "img_position");
					break;
				case "fontSize":
					params.put("new_value", prefs.getString(key, ""));
					params.put("feature", "font_size");
					break;
				case "fontText":
					params.put("feature", "font_text");
					params.put("new_value", prefs.getString(key, ""));
					break;
				case "wvFontSize":
					params.put("new_value", prefs.getString(key, ""));
					params.put("feature", "wv_font_size");
					break;
				case "FullScreen":
					params.put("new_value", prefs.getBoolean(key, false));
					params.put("feature", "full_screen");
					break;
				case "appColorTheme":
					params.put("new_value", prefs.getString(key, ""));
					params.put("feature", "dark_mode");
					break;
				case "EnableMR":
					params.put("new_value", prefs.getBoolean(key, false));
					params.put("feature", "enable_mr");
					break;
				case "KeepScreenOn":
					params.put("new_value", prefs.getBoolean(key, false));
					params.put("feature", "keep_screen_on");
					break;
				case "ImagesDownload":
					params.put("feature", "image_download");
					params.put("new_value", prefs.getString(key, ""));
					break;
				case "AdModel":
					params.put("feature", "ad_model");
					params.put("new_value", prefs.getString(key, ""));
					break;
				case "ExitConfirmation":
					params.put("feature", "exit_confirmation");
					params.put("new_value", prefs.getBoolean(key, true));
					break;
				case "NotificationSetting":
					params.put("feature", "notification");
					params.put("new_value", prefs.getString(key, ""));
					break;
				case "HW_ACCEL_DISABLED":
					params.put("feature", "hw_accel_disabled");
					params.put("new_value", prefs.getBoolean(key, false));
					break;
                case "pref_prefer_amp":
                    params.put("feature", "pref_prefer_amp");
                    params.put("new_value", prefs.getBoolean(key, false));
                    break;
				case "WVCacheClean":
					params.put("feature", "wv_cache_clean");
					params.put("new_value", prefs.getString(key, ""));
					break;
			}
			// For a key not listed above there is no "new_value", so get throws JSONException.
			// That is caught, and no event is logged.
			Object newValue = params.get("new_value");
			if (newValue != oldValue) {
				AppServices.logEvent(this, "settings:edit", params);
			}
		} catch (JSONException | NullPointerException e) {
			e.printStackTrace();
		}
		// The bits are set whether or not the event was logged. For example, NotificationSetting
		// adds 0x40, and fontText adds 0x20|0x10 = 0x30.
		switch (key) {
			case "AdModel":
                Logger.log("preferences", "AdModel changed");
                prefsChangedFlags = prefsChangedFlags | 8;
				break;
			case "appTheme":
			case "FullScreen":
				prefsChangedFlags = prefsChangedFlags | 0x10;
				break;
			case "fontText":
				prefsChangedFlags = prefsChangedFlags | 0x20 | 0x10;
				break;
			case "appColorTheme":
				prefsChangedFlags = prefsChangedFlags | 0x10;
				// Rebuilds the activity so the new colour theme takes effect. The bit just set
				// survives through onSaveInstanceState and onCreate.
				recreate();
				break;
			case "ExitConfirmation":
			case "ImagesDownload":
				prefsChangedFlags = prefsChangedFlags | 2;
				break;
			case "NotificationSetting":
				prefsChangedFlags = prefsChangedFlags | 0x40;
				break;
			default:
				// Every other key, including ones only logged above, such as fontSize or
				// KeepScreenOn, sets bit 4.
				prefsChangedFlags = prefsChangedFlags | 4;
		}
	}

	/**
	 * This fragment shows general preferences only.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class GeneralPreferenceFragment extends PreferenceFragmentCompat {

        /**
         * Must be assigned before onCreatePreferences runs, because it is dereferenced there
         * without a check.
         */
        public PrefsFragmentActivity activity;

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			// The general preferences are inflated first, and pref_information is appended later
			// into the same screen.
			setPreferencesFromResource(R.xml.pref_general, rootKey);

			// Bind the summaries of EditText/List/Dialog/Ringtone preferences
			// to their values. When their values change, their summaries are
			// updated to reflect the new value.
			activity.bindPreferenceSummary(findPreference("ImagesDownload"));
            activity.bindPreferenceSummary(findPreference("fontSize"));
			activity.bindPreferenceSummary(findPreference("wvFontSize"));
			activity.bindPreferenceSummary(findPreference("imgPosition"));
			activity.bindPreferenceSummary(findPreference("appTheme"));

			// Clicking this entry triggers the activity's logcat email flow.
			findPreference("SettingsMaliciousAd").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					activity.sendLogcatByEmail();
					return true;
				}
			});

			addPreferencesFromResource(R.xml.pref_information);
            PreferenceGroup informationGroup = findPreference("pref_key_general_information");
            // PrivacySettings stays only when the enableConsentDialog resource is true and the
            // consent status equals IN_EAA_OR_UNKNOWN. Otherwise it is removed from the group.
            Preference newPref, oldPref = informationGroup.findPreference("PrivacySettings");
			if (getResources().getBoolean(R.bool.enableConsentDialog) &&
					a.e().d().c().equals(ConsentStatus.IN_EAA_OR_UNKNOWN)) {
				//noinspection ConstantConditions
				oldPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						try {
							URL url = new URL(getString(StringResources.privacyURL));
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
						// Opens the consent form in the hosting activity, which must be an
						// AppCompatActivity for the cast to succeed.
						ConsentFormManager.forActivity(getActivity())
							.show((AppCompatActivity) getActivity());
						return true;
					}
				});
			} else {
				informationGroup.removePreference(oldPref);
			}

			newPref = informationGroup.findPreference("ContactUS");
			//noinspection ConstantConditions
			newPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
				public boolean onPreferenceClick(Preference preference) {
					// ContactUS hands off to AppUtils to compose a feedback email.
					AppUtils.sendFeedbackEmail(getContext());
					return true;
				}
			});
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Dark mode is updated before the theme is applied, and both happen before super.onCreate
		// and setContentView, so views are inflated with the chosen theme.
		AdConfigManager adConfig = AdConfigManager.getInstance();
		adConfig.updateDarkMode(getApplicationContext());
		adConfig.applyTheme(this, null);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pref_with_actionbar);
		// Restores the mask after recreation. A fresh start begins at 0.
		if (savedInstanceState != null && savedInstanceState.containsKey("prefsChanged")) {
			prefsChangedFlags = savedInstanceState.getInt("prefsChanged");
		} else {
			prefsChangedFlags = 0;
		}
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// setSupportActionBar has just installed the toolbar, so the support action bar is
		// available here for the back arrow.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
	}

	/**
	 * Binds a preference's summary to its value. More specifically, when the
	 * preference's value is changed, its summary (line of text below the
	 * preference title) is updated to reflect the value. The summary is also
	 * immediately updated upon calling this method. The exact display format is
	 * dependent on the type of preference.
	 *
	 * @see #summaryChangeListener
	 */
	@SuppressWarnings("deprecation")
	public void bindPreferenceSummary(@Nullable Preference preference) {
		// Keys absent from the inflated XML give null, and those are skipped silently.
		if (preference == null) return;

        // From here on, every user edit to this preference updates its summary through
        // summaryChangeListener.
        preference.setOnPreferenceChangeListener(summaryChangeListener);

        // This value is used as the summary source when nothing is stored under the key. For a
        // list preference it maps to no entry, so the summary is cleared.
        String defaultValueXML = "default";

        //Trigger the listener immediately with the preference's current value.
        // It's only triggered when the value changes by default
        summaryChangeListener.onPreferenceChange(preference,
                PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), defaultValueXML));

	}
}
