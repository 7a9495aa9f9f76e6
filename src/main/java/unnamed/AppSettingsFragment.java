/*
 * Builds the app's settings screen from XML resources, removes or adds entries according to
 * boolean resource flags, and wires click handlers that open other activities, show confirmation
 * dialogs, log analytics events, or share a compressed device log. The host must be a
 * PrefsFragmentActivity. Its prefsChangedFlags field gets bit 4 OR-ed in by the feed and cache
 * actions, and its bindPreferenceSummary method is used for the entries' summaries. Results from
 * activities started here come back through onActivityResult, which shows a confirmation snackbar
 * when the result code is 10.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;

import it.lannorio.Country.CountryFeedListActivity;
import it.lannorio.Country.CountrySelectActivity;
import it.lannorio.Preferences.PrefsFragmentActivity;
import it.lannorio.feedsettings.FeedsOrderActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Package the logcat file and start an intent to email support
     *
     * @param ctx current context
     */
    public void exportLogcat(final Context ctx) {
        /* Call logcat and create file */
        File logcat = new File(ctx.getCacheDir().getAbsolutePath(), "logcat.txt");
        try {
            // The -d option makes logcat dump the current buffer and exit instead of streaming.
            // waitFor blocks until that process ends, so the compression step below reads a
            // finished file. If exec or the wait fails, the error is printed and the method
            // carries on with whatever file exists.
            java.lang.Process loggingProcess = Runtime.getRuntime().exec("logcat -d -f" + logcat.getAbsolutePath());
            loggingProcess.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        /* Package logcat file and send email */
        File zippedLogcat = new File(ctx.getCacheDir().getAbsolutePath(), "logcat.txt.gz");
        // Copies in 1 KB chunks, and read returns -1 at end of file, which ends the loop. For
        // example, a 2500-byte log is written as 1024, 1024 and then 452 bytes.
        byte[] buffer = new byte[1024];
        // If compression fails, logcat keeps pointing at the uncompressed text file, so the
        // plain log is attached instead of the .gz. The streams are closed on every path.
        try (GZIPOutputStream zos = new GZIPOutputStream(new FileOutputStream(zippedLogcat));
             FileInputStream fis = new FileInputStream(logcat)) {
            int len;
            while ((len = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, len);
            }
            fis.close();
            // finish flushes the remaining compressed data and writes the gzip trailer, so the
            // file is complete before it is attached.
            zos.finish();
            zos.close();
            logcat = zippedLogcat;
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        try {
            // The subject is built from the package's own label resource. If the package lookup
            // fails, the intent is still sent, just without a subject.
            int appNameId = ctx.getPackageManager().getPackageInfo(ctx.getPackageName() , 0).applicationInfo.labelRes;
            intent.putExtra(Intent.EXTRA_SUBJECT, "Report ads " + getString(appNameId));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        intent.setType("vnd.android.cursor.dir/email");
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared in the manifest whose paths cover the cache directory, or getUriForFile throws
        // IllegalArgumentException. getActivity must be non-null here, so the fragment has to be
        // attached.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName()
                + ".provider", logcat);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The file sits in this app's private cache, so the receiving app can open the content URI
        // only through this read grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(StringResources.mail_sender_list_title)));
    }


    /**
     * Handles results from activities this fragment starts with request code 5. Only result code
     * 10 is acted on, and the request code is not checked. super is always called afterwards, so
     * other handlers still see the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == 10)
        {
            // Confirm that the feeds were reset
            View layoutView = getView();
            // getView returns null when the fragment currently has no view, and then no snackbar
            // is shown.
            if (layoutView != null)
            {
                // If the returning activity sent a "Country" extra, its value is put into the
                // message. Otherwise the generic message without a language is used.
                if ((data != null) && (data.hasExtra("Country")))
                {
                    Snackbar.make(layoutView, getString(StringResources.settings_reset_feeds_message_done, data.getStringExtra("Country")), Snackbar.LENGTH_SHORT).show();
                }
                else
                {
                    Snackbar.make(layoutView, getString(StringResources.settings_reset_feeds_message_done_no_lang), Snackbar.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the whole preference tree in a fixed order: theme setup, then the general XML, the
     * optional ad model list, the information XML, and finally per-section pruning and listeners.
     * Keys such as ContactUS, AppVersion, SettingsMaliciousAd and ClearCacheNow are dereferenced
     * directly, so they must exist in the inflated XML.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final AdConfigManager adCfgMgr = AdConfigManager.getInstance();
        // The cast requires the host activity to be a PrefsFragmentActivity. Any other host throws
        // ClassCastException here.
        final PrefsFragmentActivity prefsActivity = (PrefsFragmentActivity)getActivity();
        adCfgMgr.updateDarkMode(prefsActivity.getApplicationContext());
        adCfgMgr.applyTheme(prefsActivity,null);

        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.pref_general, rootKey);
        Resources res = prefsActivity.getResources();

        // The ad model choice appears only when the app allows it and at least two models are
        // enabled. Each flag maps to fixed positions in the parallel AdModels and AdModelsValues
        // arrays, so both arrays must hold items at every index used and be ordered alike.
        if (res.getBoolean(R.bool.canChangeAdModel)) {
            ArrayList<String> entries = new ArrayList<>();
            ArrayList<String> entriesValues = new ArrayList<>();

            String[] adModelsOptions = res.getStringArray(R.array.AdModels);
            String[] adModelsOptionsValues = res.getStringArray(R.array.AdModelsValues);


            if (res.getBoolean(R.bool.enableAdsWithArticles)) {
                entries.add(adModelsOptions[0]);
                entriesValues.add(adModelsOptionsValues[0]);
            }
            if (res.getBoolean(R.bool.enableInterstitial)) {
                entries.add(adModelsOptions[1]);
                entriesValues.add(adModelsOptionsValues[1]);
                entries.add(adModelsOptions[2]);
                entriesValues.add(adModelsOptionsValues[2]);
            }

            if (res.getBoolean(R.bool.enableNativeAds)) {
                entries.add(adModelsOptions[3]);
                entriesValues.add(adModelsOptionsValues[3]);
            }
            // Example: with only interstitial enabled, entries holds items 1 and 2, size 2, so the
            // list is shown. With only ads-with-articles enabled, the size is 1 and no list is
            // added.
            if (entries.size() > 1) {
                ListPreference lPref = new ListPreference(prefsActivity);
                lPref.setEntries(entries.toArray(new String[0]));
                lPref.setEntryValues(entriesValues.toArray(new String[0]));
                // The chosen value is persisted under the "AdModel" key. Until the user picks one,
                // the defaultAdModel string is the default.
                lPref.setKey("AdModel");
                lPref.setTitle(StringResources.SettingsAdModel);
                lPref.setSummary(StringResources.SettingsAdModelDesc);
                lPref.setDefaultValue(prefsActivity.getResources().getString(StringResources.defaultAdModel));
                lPref.setIconSpaceReserved(false);

                // It is added after the general XML and before the information XML, so it appears
                // between those sections.
                getPreferenceScreen().addPreference(lPref);
            }
        }
        // addPreferencesFromResource appends to the screen set above. Calling
        // setPreferencesFromResource here instead would replace everything built so far.
        addPreferencesFromResource(R.xml.pref_information);
        PreferenceGroup infoPrefGroup = (PreferenceCategory) findPreference("pref_key_general_information");
        Preference privacySettings = infoPrefGroup.findPreference("PrivacySettings");
        if (getResources().getBoolean(R.bool.enableConsentDialog)) {
            privacySettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ConsentFormManager consentManager;
                    // A consent manager is obtained for the current activity and shown over it.
                    // The cast requires the host to be an AppCompatActivity.
                    consentManager = ConsentFormManager.forActivity(getActivity());
                    consentManager.show((AppCompatActivity) getActivity());

                    // Each link handler logs "settings:about_link_clicked" with a destination tag.
                    // JSON or null errors are printed and swallowed, so the click still counts as
                    // handled.
                    JSONObject analyticsParams = new JSONObject();
                    try {
                        analyticsParams.put("destination", "privacy_settings");
                        AppServices.logEvent(getContext(), "settings:about_link_clicked", analyticsParams);
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }

                    // Returning true tells the preference framework the click was consumed.
                    return true;
                }
            });
        }
        else
        {
            // With the consent dialog disabled, the privacy entry is removed instead of being left
            // without an action.
            infoPrefGroup.removePreference(privacySettings);
        }

        // An empty AppWebPage string hides the website entry. Otherwise a click opens that string
        // through AppUtils.openUri.
        if (!res.getString(StringResources.AppWebPage).isEmpty()) {
            Preference AppWebsite = infoPrefGroup.findPreference("AppWebsite");
            AppWebsite.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppUtils.openUri(getActivity(), getString(StringResources.AppWebPage));

                    JSONObject analyticsParams = new JSONObject();
                    try {
                        analyticsParams.put("destination", "app_web_site");
                        AppServices.logEvent(getContext(), "settings:about_link_clicked", analyticsParams);
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            });
        }
        else
        {
            infoPrefGroup.removePreference(infoPrefGroup.findPreference("AppWebsite"));
        }
        // Contact us settings
        Preference ContactUS = infoPrefGroup.findPreference("ContactUS");
        ContactUS.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppUtils.sendFeedbackEmail(getContext());

                JSONObject analyticsParams = new JSONObject();
                try {
                    analyticsParams.put("destination", "contact_us");
                    AppServices.logEvent(getContext(), "settings:about_link_clicked", analyticsParams);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }

                return true;
            };
        });
        Preference AppVersion = infoPrefGroup.findPreference("AppVersion");
        // The summary shows the installed versionName. If the package cannot be found, the entry
        // is removed instead.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            AppVersion.setSummary(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            infoPrefGroup.removePreference(AppVersion);
        }

        // Each theme option is removed when its flag is false. When both flags are false, the
        // whole category is removed too, so no empty header remains.
        PreferenceGroup themePrefGroup = (PreferenceCategory) findPreference("pref_key_theme_settings");
        if (!res.getBoolean(R.bool.canChangeFrameBorder)) {

            themePrefGroup.removePreference(findPreference("appTheme"));
        }
        if (!res.getBoolean(R.bool.canChangeImgPosition)) {
            themePrefGroup.removePreference(findPreference("imgPosition"));
        }
        if (!res.getBoolean(R.bool.canChangeFrameBorder) && !res.getBoolean(R.bool.canChangeImgPosition)) {
            getPreferenceScreen().removePreference(themePrefGroup);
        }


        PreferenceGroup preferenceCategory = (PreferenceCategory) findPreference("pref_key_feeds_category_settings");
        PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The feed order entry is built in code and added whatever the number of supported
        // languages.
        Preference feedsOrderPref = new Preference(prefsActivity);
        feedsOrderPref.setIconSpaceReserved(false);
        feedsOrderPref.setTitle(StringResources.settings_change_feed_order);
        feedsOrderPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // OR-ing 4 sets that bit without touching the others, so repeated clicks or
                // several feed actions leave the same value.
                prefsActivity.prefsChangedFlags |= 4;
                // Started through the fragment, so its result reaches onActivityResult above with
                // request code 5.
                AppSettingsFragment.this.startActivityForResult(new Intent(prefsActivity, FeedsOrderActivity.class), 5);
                return true;
            }
        });

        LocalizedFeedSettings localizedFeedSettings = new LocalizedFeedSettings(prefsActivity);
        preferenceCategory.addPreference(feedsOrderPref);
        // supportedLanguages decides which feed controls appear. More than one entry gives
        // separate add-feeds and change-country entries; otherwise a single reset button is added.
        if (localizedFeedSettings.supportedLanguages.size() > 1) {
            Preference countryFeedListPref = new Preference(prefsActivity);
            countryFeedListPref.setIconSpaceReserved(false);
            countryFeedListPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    prefsActivity.prefsChangedFlags |= 4;
                    AppSettingsFragment.this.startActivityForResult(new Intent(prefsActivity, CountryFeedListActivity.class), 5);

                    JSONObject analyticsParams = new JSONObject();
                    try {
                        analyticsParams.put("feature", "add_site");
                        AppServices.logEvent(getContext(), "settings:edit", analyticsParams);
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            });
            countryFeedListPref.setTitle(StringResources.settings_add_feeds);
            Preference changeCountryPref = new Preference(prefsActivity);
            changeCountryPref.setIconSpaceReserved(false);
            changeCountryPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    prefsActivity.prefsChangedFlags |= 4;

                    JSONObject analyticsParams = new JSONObject();
                    try {
                        analyticsParams.put("feature", "change_language_or_region");
                        AppServices.logEvent(getContext(), "settings:edit", analyticsParams);
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }

                    AppSettingsFragment.this.startActivityForResult(new Intent(prefsActivity, CountrySelectActivity.class), 5);
                    return true;
                }
            });
            // The same entry is titled for countries or for languages depending on
            // countries_instead_of_languages. Its click action is the same either way.
            if (getResources().getBoolean(R.bool.countries_instead_of_languages)) {
                changeCountryPref.setTitle(StringResources.settings_reset_feeds_to_country);
            } else {
                changeCountryPref.setTitle(StringResources.settings_reset_feeds_to_lang);
            }

            preferenceCategory.addPreference(countryFeedListPref);
            preferenceCategory.addPreference(changeCountryPref);
        } else {
            Preference button = new Preference(prefsActivity);
            button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference arg0) {
                    // The reset runs only after the user confirms. Choosing no just closes the
                    // dialog.
                    new AlertDialog.Builder(prefsActivity)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(StringResources.settings_reset_feeds_no_lang_title)
                            .setMessage(prefsActivity.getResources().getString(StringResources.settings_reset_feeds_message))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    prefsActivity.prefsChangedFlags |= 4;
                                    LocalizedFeedSettings localizedFeedSettings = new LocalizedFeedSettings(prefsActivity);
                                    // Resets to the first supported language, read from a freshly
                                    // built LocalizedFeedSettings. This path needs at least one
                                    // supported language, since get(0) throws
                                    // IndexOutOfBoundsException on an empty list.
                                    localizedFeedSettings.resetToDefaults(localizedFeedSettings.supportedLanguages.get(0));

                                    // The snackbar names the same first language that was used for
                                    // the reset.
                                    Snackbar.make(AppSettingsFragment.this.getView(), getString(StringResources.settings_reset_feeds_message_done, localizedFeedSettings.supportedLanguages.get(0)), Snackbar.LENGTH_SHORT).show();

                                    JSONObject analyticsParams = new JSONObject();
                                    try {
                                        analyticsParams.put("feature", "change_language_or_region");
                                        AppServices.logEvent(getContext(), "settings:edit", analyticsParams);
                                    } catch (JSONException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();
                    return true;
                }
            });
            button.setIconSpaceReserved(false);
            button.setTitle(StringResources.settings_reset_feeds_no_lang);
            preferenceCategory.addPreference(button);
        }



        // Summary binding is delegated to the host activity, and each key is looked up in the tree
        // inflated above.
        prefsActivity.bindPreferenceSummary(findPreference("ImagesDownload"));
        prefsActivity.bindPreferenceSummary(findPreference("fontSize"));
        prefsActivity.bindPreferenceSummary(findPreference("wvFontSize"));
        prefsActivity.bindPreferenceSummary(findPreference("fontText"));
        prefsActivity.bindPreferenceSummary(findPreference("WVCacheClean"));
        // The color theme entry is bound when dark mode is supported. Otherwise it is removed from
        // the appearance category, if that category exists.
        if (adCfgMgr.supportsDarkMode(prefsActivity)) {
            prefsActivity.bindPreferenceSummary(findPreference("appColorTheme"));
        }
        else
        {
            PreferenceGroup pGroup = (PreferenceCategory) findPreference("pref_key_appearance_settings");
            if (pGroup != null) {
                pGroup.removePreference(findPreference("appColorTheme"));
            }
        }
        PreferenceGroup pGroup = (PreferenceCategory) findPreference("pref_key_general_settings");
        // With enableMR off, both EnableMR and MRFeeds are removed. Each lookup is null-checked,
        // so a missing key is skipped.
        if (!res.getBoolean(R.bool.enableMR)) {
            if (pGroup != null) {
                Preference p = findPreference("EnableMR");
                if (p != null)
                {
                    pGroup.removePreference(p);
                }
                p = findPreference("MRFeeds");
                if (p != null)
                {
                    pGroup.removePreference(p);
                }
            }
        }
        else {
            // The MR feeds preference is hidden when the configured value is "X"
            if ((adCfgMgr.lastUrl == null || !("X".equals(adCfgMgr.lastUrl)))
                    && (adCfgMgr.lastUrl != null || adCfgMgr.mostRecentFeeds == null || !("X".equals(adCfgMgr.mostRecentFeeds)))
                    && (adCfgMgr.lastUrl != null || adCfgMgr.mostRecentFeeds != null || !("X".equals(getString(StringResources.MRFeedsDefault)))) ) {
                // The condition above uses the first non-null value of lastUrl, mostRecentFeeds
                // and the MRFeedsDefault string, and shows the entry unless that value is "X". For
                // example, lastUrl null with mostRecentFeeds "X" fails the second clause, so the
                // entry is removed. A lastUrl of "a" passes whatever the others hold.
                prefsActivity.bindPreferenceSummary(findPreference("MRFeeds"));
            }
            else {
                if (pGroup != null) {
                    Preference p = findPreference("MRFeeds");
                    if (p != null)
                    {
                        pGroup.removePreference(p);
                    }
                }
            }
        }
        // The notification entry is bound only when notifications are enabled. Otherwise it is
        // removed from the general category when both the category and the entry exist.
        if (res.getBoolean(R.bool.enableNotifications)) {
            prefsActivity.bindPreferenceSummary(findPreference("NotificationSetting"));
        }
        else {
            pGroup = (PreferenceCategory) findPreference("pref_key_general_settings");
            if (pGroup != null) {
                Preference p = findPreference("NotificationSetting");
                if (p != null)
                {
                    pGroup.removePreference(p);
                }
            }
        }
        // These checks use the same flags as the earlier removals, so summaries are bound only for
        // theme entries still in the tree.
        if (res.getBoolean(R.bool.canChangeImgPosition)) {
            prefsActivity.bindPreferenceSummary(findPreference("imgPosition"));
        }
        if (res.getBoolean(R.bool.canChangeFrameBorder)) {
            prefsActivity.bindPreferenceSummary(findPreference("appTheme"));
        }
        // A non-null configureCountry sets bit 4 as soon as the screen is built, before any click.
        if (prefsActivity.configureCountry != null) {
            prefsActivity.prefsChangedFlags |= 4;
        }
        Preference maliciousAdPref = findPreference("SettingsMaliciousAd");
        maliciousAdPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                // Reporting a malicious ad collects the device log and opens the share chooser
                // through exportLogcat.
                exportLogcat(prefsActivity);
                return true;
            }
        });
        Preference cacheCleanPref = findPreference("ClearCacheNow");
        cacheCleanPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                // Clearing asks for confirmation first. On yes, it sets bit 4, passes the default
                // preferences, the activity and a new WebView to AppUtils.clearWebViewData, shows
                // a snackbar, and logs the action.
                new AlertDialog.Builder(prefsActivity)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(StringResources.settings_clear_cache_dialog_title)
                        .setMessage(StringResources.settings_clear_cache_dialog_message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                prefsActivity.prefsChangedFlags |= 4;
                                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(prefsActivity.getApplicationContext());
                                // A WebView is created here because the clearing helper takes one.
                                // It is built inside the click handler with the activity as its
                                // context.
                                WebView wv = new WebView(prefsActivity);
                                AppUtils.clearWebViewData(sharedPrefs, prefsActivity, wv);
                                Snackbar.make(AppSettingsFragment.this.getView(), StringResources.settings_clear_cache_dialog_done, Snackbar.LENGTH_SHORT).show();

                                JSONObject analyticsParams = new JSONObject();
                                try {
                                    analyticsParams.put("feature", "clear_cache_cookies");
                                    AppServices.logEvent(getContext(), "settings:edit", analyticsParams);
                                } catch (JSONException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton(android.R.string.no, null).show();

                return true;
            }
        });
    }
}
