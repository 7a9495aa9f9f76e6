/*
 * Routes the app's analytics, crash reporting, remote configuration, push-token lookup and ad-SDK
 * calls through static helpers and one shared instance. Every event goes to Firebase Analytics
 * under a sanitized name. Events also go to Amplitude only when the static enabled flag allows it,
 * and some methods also need the Amplitude key or the allEventsEnabled flag. The shared instance
 * creates its FirebaseAnalytics on first use. It also holds the FirebaseRemoteConfig that
 * initRemoteConfig stores, and the listener chain started there reads that object back through
 * getRemoteConfig while a performance trace times the load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.ironsource.mediationsdk.IronSource;
import com.tappx.sdk.android.Tappx;

import it.lannorio.newsengine.CrashWrapperApp;
import it.lannorio.newsengine.LannorioRssReaderActivity;

import java.util.Date;

import org.json.JSONObject;

public class AppServices {
    /**
     * The single shared object; getInstance ignores its Context and returns this field, so
     * remoteConfig and firebaseAnalytics live here for the whole process.
     */
    public static final AppServices instance = new AppServices();

    public FirebaseAnalytics firebaseAnalytics;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Master switch for the Amplitude side; it starts true, but initAmplitude leaves the client
     * opted out until setEnabled(true) runs.
     */
    public static boolean enabled = true;
    /**
     * Only logEventIfReady reads this, so with the default false that method sends to Firebase
     * alone.
     */
    public static boolean allEventsEnabled = false;

    /**
     * Null until startRemoteConfigTrace runs; stopRemoteConfigTrace skips the stop while it is
     * still null.
     */
    public static Trace remoteConfigTrace = null;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Needs both the flag and a non-empty AmplitudeKey resource, which is the same test
     * initAmplitude uses to decide whether to initialise the client at all.
     */
    public static boolean isAmplitudeReady(Context context) {
        return enabled && !context.getString(StringResources.AmplitudeKey).isEmpty();
    }

    /**
     * Firebase gets the event first, with the JSON converted to a Bundle; Amplitude then gets the
     * original JSONObject only when isAmplitudeReady is true.
     */
    public static void logEvent(Context context, String name, JSONObject properties) {
        getInstance(context).logFirebaseEvent(context, name, AppUtils.jsonToBundle(properties));

        if (isAmplitudeReady(context)) {
            amplitudeLogEvent(name, properties);
        }
    }

    /**
     * Unlike logEvent, the Amplitude branch checks only the enabled flag, not the key, and passes
     * outOfSession through to the client.
     */
    public static void logEventWithFlag(Context context, String name, JSONObject properties, boolean outOfSession) {
        getInstance(context).logFirebaseEvent(context, name, AppUtils.jsonToBundle(properties));

        if (isEnabled()) {
            amplitudeLogEventWithFlag(name, properties, outOfSession);
        }
    }

    /**
     * Amplitude receives the event only when the key is present, the flag is on and
     * setAllEventsEnabled(true) has been called.
     */
    public static void logEventIfReady(Context context, String name, JSONObject properties) {
        getInstance(context).logFirebaseEvent(context, name, AppUtils.jsonToBundle(properties));

        if (isAmplitudeReady(context) && isAllEventsEnabled()) {
            amplitudeLogEvent(name, properties);
        }
    }

    /**
     * The event is handed to the default Amplitude client before the debug log; the log line calls
     * toString on properties, so properties must be non-null.
     */
    public static void amplitudeLogEvent(String name, JSONObject properties) {
        AmplitudeClient client = Amplitude.getInstance();
        client.logEvent(name, properties);

        android.util.Log.d("AMPL EV", name + " " + properties.toString());
    }

    public static void amplitudeLogEventWithFlag(String name, JSONObject properties, boolean outOfSession) {
        AmplitudeClient client = Amplitude.getInstance();
        client.logEvent(name, properties, outOfSession);

        android.util.Log.d("AMPL EV", name + " " + properties.toString());
    }

    /**
     * Sends one Identify holding 16 properties read from default SharedPreferences. Missing string
     * settings become "-" (or "-1" for font sizes) and missing booleans take the defaults shown.
     * No enabled check is made here.
     */
    public static void sendUserProperties(LannorioRssReaderActivity context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean dark;
        Identify up = new Identify();

        up.set("ImagesDownload", prefs.getString("ImagesDownload", "-"));
        Log.d("AMPL USR", "ImagesDownload: " + prefs.getString("ImagesDownload", "-"));
        up.set("default_font_size", prefs.getString("fontSize", "-1"));
        Log.d("AMPL USR", "default_font_size: " + prefs.getString("fontSize", "-1"));
        up.set("article_default_font_size", prefs.getString("wvFontSize", "-1"));
        Log.d("AMPL USR", "article_default_font_size: " + prefs.getString("wvFontSize", "-1"));
        up.set("font_type", prefs.getString("fontText", "-"));
        Log.d("AMPL USR", "font_type: " + prefs.getString("fontText", "-"));
        // The value is true only when the stored appColorTheme equals the default-value string
        // resource; an unset theme is read as "-" and compared against that resource.
        dark = context.getString(StringResources.pref_app_color_theme_default_value)
                .equals(prefs.getString("appColorTheme", "-"));
        up.set("dark_mode", dark);
        Log.d("AMPL USR", "dark_mode: " + dark);
        up.set("image_side", prefs.getString("imgPosition", "-"));
        Log.d("AMPL USR", "image_side: " + prefs.getString("imgPosition", "-"));
        up.set("interface_theme", prefs.getString("appTheme", "-"));
        Log.d("AMPL USR", "interface_theme: " + prefs.getString("appTheme", "-"));
        up.set("enable_most_recent_tab", prefs.getBoolean("EnableMR", false));
        Log.d("AMPL USR", "enable_most_recent_tab: " + prefs.getBoolean("EnableMR", false));
        up.set("notifications", prefs.getString("NotificationSetting", "-"));
        Log.d("AMPL USR", "notifications: " + prefs.getString("NotificationSetting", "-"));
        up.set("close_confirmation", prefs.getBoolean("ExitConfirmation", true));
        Log.d("AMPL USR", "close_confirmation: " + prefs.getBoolean("ExitConfirmation", true));
        up.set("keep_screen_on", prefs.getBoolean("KeepScreenOn", false));
        Log.d("AMPL USR", "keep_screen_on: " + prefs.getBoolean("KeepScreenOn", false));
        up.set("full_screen", prefs.getBoolean("FullScreen", false));
        Log.d("AMPL USR", "full_screen: " + prefs.getBoolean("FullScreen", false));
        up.set("disable_hw_accel", prefs.getBoolean("HW_ACCEL_DISABLED", false));
        Log.d("AMPL USR", "disable_hw_accel: " + prefs.getBoolean("HW_ACCEL_DISABLED", false));
        up.set("prefer_mobile_version", prefs.getBoolean("pref_prefer_amp", true));
        Log.d("AMPL USR", "prefer_mobile_version: " + prefs.getBoolean("pref_prefer_amp", true));
        up.set("automatic_cache_and_cookie_cleanup", prefs.getString("WVCacheClean", "-"));
        Log.d("AMPL USR", "automatic_cache_and_cookie_cleanup: " + prefs.getString("WVCacheClean", "-"));
        up.set("change_advertising", prefs.getString("AdModel", "-"));
        Log.d("AMPL USR", "change_advertising: " + prefs.getString("AdModel", "-"));

        Amplitude.getInstance().identify(up);
    }

    public static void reportUnsentCrashes() {
        // The user id is "Email " followed by the current Date's toString text, so it changes on
        // each call; queued reports are then sent.
        FirebaseCrashlytics.getInstance().setUserId("Email " + (new Date().toString()));
        FirebaseCrashlytics.getInstance().sendUnsentReports();
    }

    public static void setAllEventsEnabled(boolean allEventsEnabled) {
        AppServices.allEventsEnabled = allEventsEnabled;
        android.util.Log.d("AMPL", "set all events enabled " + AppServices.allEventsEnabled);
    }

    /**
     * Turning on also calls setOptOut(false) and uploadEvents() on the client; turning off only flips the flag and
     * makes no client call.
     */
    public static void setEnabled(boolean enabled) {
        AppServices.enabled = enabled;

        android.util.Log.d("AMPL", "set enabled " + AppServices.enabled);

        if (AppServices.enabled) {
            AmplitudeClient client = Amplitude.getInstance();
            client.setOptOut(false);
            client.uploadEvents();
        }
    }

    public static void setUserProperty(String property, String value) {
        Log.d("AMPL USR", property + ": " + value);

        Identify up = new Identify();
        up.set(property, value);

        Amplitude.getInstance().identify(up);
    }

    public static void setUserPropertyFlag(String property, boolean value) {
        Log.d("AMPL USR", property + ": " + value);

        Identify up = new Identify();
        up.set(property, value);

        Amplitude.getInstance().identify(up);
    }

    public static void startRemoteConfigTrace() {
        // Each call creates and starts a new trace named remote_config_load and overwrites the
        // field, so a later stop acts only on the newest trace.
        remoteConfigTrace = FirebasePerformance.getInstance().newTrace("remote_config_load");
        remoteConfigTrace.start();
    }

    public static void stopRemoteConfigTrace() {
        if (remoteConfigTrace != null) {
            remoteConfigTrace.stop();
        }
    }

    /**
     * Replaces every character outside ASCII letters and digits with an underscore and keeps the
     * length, for example "initial-start ev" becomes "initial_start_ev"; null is returned
     * unchanged.
     */
    public static String sanitizeName(String name) {
        if (name == null) {
            return null;
        }

        return name.replaceAll("[^a-zA-Z0-9]", "_");
    }

    /**
     * Returns the caller's default unless the backend supplied the key; values from
     * setDefaultsAsync or static defaults are not used here. For example, a key with no fetched
     * value and default 5 returns 5.
     */
    public static long getRemoteLong(Context context, String key, long defaultValue) {
        FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(key);
        // source 2: the value came from the remote config backend
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            defaultValue = value.asLong();
        }
        Logger.debug("RemoteConfig", "Get Long " + key + " = " + defaultValue);
        return defaultValue;
    }

    /**
     * Yields "" when the backend has not supplied the key.
     */
    public static String getRemoteString(Context context, String key) {
        return getRemoteStringOrDefault(context, key, "");
    }

    /**
     * Same source rule as getRemoteLong; only the key is logged, never the value.
     */
    public static String getRemoteStringOrDefault(Context context, String key, String defaultValue) {
        FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(key);
        String result = defaultValue;
        // source 2: the value came from the remote config backend
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            result = value.asString();
        }
        Logger.info("RemoteConfig", "Get String " + key);
        return result;
    }

    public static void endRemoteConfigTrace() {
        stopRemoteConfigTrace();
    }

    /**
     * Returns null until initRemoteConfig has run on the given instance; the remote config
     * listeners call it with the AppServices carried in SetConfigListener.
     */
    public static FirebaseRemoteConfig getRemoteConfig(AppServices analytics) {
        return analytics.remoteConfig;
    }

    public static boolean isAllEventsEnabled() {
        return allEventsEnabled;
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Writes a fixed publisher id string into the given config.
     */
    public static void setPublisherId(AdRequestConfig config) {
        config.setPublisherId("pub-0000000000000000");
    }


    public static void recordException(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    public static void logCrashMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * Callers get the concrete NewsAdManager behind the BaseAdsManager type, built with the
     * activity, handler and consent state passed in.
     */
    public static BaseAdsManager createAdsManager(LannorioRssReaderActivity context, Handler handler, int consentState) {
        return new NewsAdManager(context, handler, consentState);
    }

    /**
     * Invite system
     * Send to your users a link that automatically guides them to Play Store
     *
     * @param context to pick the package name
     * @return the url
     */
    public static String getStoreInviteUrl(Context context) {
        // Builds a Play Store details address for this package, with utm_source, utm_medium,
        // utm_campaign and utm_id all set to InAppInvite.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName() +
                "&utm_source=InAppInvite" +
                "&utm_medium=InAppInvite" +
                "&utm_campaign=InAppInvite" +
                "&utm_id=InAppInvite";
    }

    public static AdRequestConfig createAdConfig(Context context) {
        // The eight AdUnitIds constants are passed in a fixed order that must match the
        // AdRequestConfig constructor's parameters.
        return new AdRequestConfig(
                AdUnitIds.first,
                AdUnitIds.second,
                AdUnitIds.third,
                AdUnitIds.fourth,
                AdUnitIds.fifth,
                AdUnitIds.sixth,
                AdUnitIds.seventh,
                AdUnitIds.eighth
        );
    }

    public static AppServices getInstance(Context context) {
        return instance;
    }

    /**
     * Passes the same choice to the AppLovin helper and to Tappx, using the application context
     * for Tappx; IronSource consent is set separately through setAdsConsent.
     */
    public static void setPersonalInfoConsent(Context context, boolean consent) {
        if (consent) {
            ApplovinHelper.setUserConsent(true, context);
            Tappx.getPrivacyManager(context.getApplicationContext()).grantPersonalInfoConsent();
        } else {
            ApplovinHelper.setUserConsent(false, context);
            Tappx.getPrivacyManager(context.getApplicationContext()).denyPersonalInfoConsent();
        }
    }

    public static void initAmplitude(Activity context) {
        final String key = context.getString(StringResources.AmplitudeKey);
        // With no key the client is never initialised, and isAmplitudeReady reports false for the
        // same reason.
        if (key.isEmpty()) {
            return;
        }
        AmplitudeClient client = Amplitude.getInstance();
        // Foreground tracking is attached to the Application, so it follows every activity and not
        // only the one passed in.
        client.initialize(context, key).enableForegroundTracking(context.getApplication());
        // Initialisation ends with setOptOut(true), while setEnabled(true) later calls setOptOut(false).
        client.setOptOut(true);
    }

    /**
     * Forwards the activity pause to IronSource; resumeAds forwards the matching resume.
     */
    public void pauseAds(LannorioRssReaderActivity context) {
        IronSource.onPause(context);
    }

    public void resumeAds(LannorioRssReaderActivity context) {
        IronSource.onResume(context);
    }

    public void setAdsConsent(boolean consent) {
        IronSource.setConsent(consent);
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailabilityLight apiAvailability = GoogleApiAvailabilityLight.getInstance();
        final int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as a missing or outdated services install, counts as
        // unavailable.
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Creates FirebaseAnalytics on the shared instance the first time, so the first call needs a
     * usable Context; names pass through sanitizeName before logging.
     */
    public void logFirebaseEvent(Context context, String name, Bundle properties) {
        if (instance.firebaseAnalytics == null) {
            instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        firebaseAnalytics.logEvent(sanitizeName(name), properties);
    }

    /**
     * Uses the same lazy creation as logFirebaseEvent, but the property name is not sanitized.
     */
    public void setFirebaseUserProperty(Context context, String name, String value) {
        if (instance.firebaseAnalytics == null) {
            instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        firebaseAnalytics.setUserProperty(name, value);
    }

    /**
     * The callback gets exactly one call: onTokenReceived with a non-empty token, otherwise
     * onTokenUnavailable for missing Play services, a failed task, or a null or empty token.
     */
    public void fetchFcmToken(Context context, TokenCallback callback) {
        // With no Play services the callback runs at once on the caller's thread; otherwise it
        // runs later, from the token task's completion listener.
        if (isPlayServicesAvailable(context)) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Logger.warn("FCM", "Fetching FCM registration token failed", task.getException());
                                callback.onTokenUnavailable();
                                return;
                            }

                            final String token = task.getResult();

                            if (token != null && !token.isEmpty()) {
                                callback.onTokenReceived(token);
                            } else {
                                callback.onTokenUnavailable();
                            }
                        }
                    });
        } else {
            callback.onTokenUnavailable();
        }
    }

    /**
     * Activates the most recently fetched values; this does nothing before initRemoteConfig has
     * stored remoteConfig.
     */
    public void refreshRemoteConfigState() {
        if (remoteConfig != null) {
            remoteConfig.activate();
        }
    }

    public void setCrashlyticsVersionKey(Context context) {
        // Tags crash reports with the engine version read from a string resource.
        FirebaseCrashlytics.getInstance().setCustomKey(
                "PnutsEngineVer", context.getResources().getString(StringResources.pnuts_ngine_ver)
        );
    }

    /**
     * Starts the asynchronous load chain: apply settings, then SetConfigListener sets defaults,
     * then SetDefaultsListener starts fetchAndActivate and arms a timeout, and FetchListener
     * handles the result. The settings allow 2 seconds per fetch and at most one fetch per 3600
     * seconds (60 * 60).
     */
    public void initRemoteConfig(CrashWrapperApp app) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(2)
                .setMinimumFetchIntervalInSeconds(60 * 60)
                .build();

        // The trace starts before any asynchronous step, and FetchListener stops it when the first
        // fetch completes.
        startRemoteConfigTrace();

        // The start moment is captured once here; FetchListener, InitialFetchListener and
        // TimeoutRunnable each measure elapsed milliseconds from it.
        Date date = new Date();

        remoteConfig.setConfigSettingsAsync(configSettings)
                .addOnCompleteListener(new SetConfigListener(this, app, date));

    }

    public void initAdsSdk(Context context) {
        // Starts the Mobile Ads SDK with the given context.
        MobileAds.initialize(context);
    }

    public void installSplashScreen(Activity activity) {
        // Installs the androidx splash screen on the given activity.
        androidx.core.splashscreen.SplashScreen.installSplashScreen(activity);
    }
}
