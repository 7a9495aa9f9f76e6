/*
 * Application entry point that prepares shared services before any screen opens. attachBaseContext
 * installs ContextHelper on the base context, and onCreate then sets dark mode, starts the ads SDK
 * and remote config, and applies the theme. After that it writes preference defaults, runs the
 * AdConfigManager set-up calls, loads the URL blacklist and hooks GDPR logging. Last, it installs
 * the chosen font through ViewPump. Most of these steps go through the AdConfigManager singleton
 * and the AppServices instance.
 */
package it.lannorio.newsengine;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.michaelflisar.gdprdialog.a;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import unnamed.AdConfigManager;
import unnamed.AppServices;
import unnamed.AppUtils;
import unnamed.R;
import unnamed.ContextHelper;
import unnamed.Logger;

/**
 * Main app class.
 */
public class CrashWrapperApp extends Application {

    @Override
    public void attachBaseContext(Context base) {
        // ContextHelper receives the base context before the superclass attaches it.
        ContextHelper.install(base);
        super.attachBaseContext(base);
    }

    /*
     * Loads the url blacklist from the remote config.
     */
    public void loadBlacklist() {
        Logger.debug("RemoteConfig Blist", "check and load blist");

        // The raw "urls_blacklist" value goes to fetchBlacklist unchanged.
        String blacklist = AppUtils.getRemoteString(this, "urls_blacklist");

        Logger.info("RemoteConfig Blist", "check and load blist " + blacklist);
        AdConfigManager.getInstance().fetchBlacklist(this, blacklist);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        final AdConfigManager adc = AdConfigManager.getInstance();
        adc.updateDarkMode(context);

        try {
            // Loads the AsyncTask class on the thread running onCreate; any failure, including the
            // class being absent, is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        AppServices app = AppServices.getInstance(this);
        app.initAdsSdk(context);
        app.initRemoteConfig(this);
        adc.applyTheme(this, null);

        final SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The first start writes the settings' defaults; later starts keep what is stored.
        androidx.preference.PreferenceManager.setDefaultValues(context, R.xml.pref_general, false);

        adc.initPrettyTime();
        adc.loadFallbackServers(context);
        adc.initRealm(context);
        app.setCrashlyticsVersionKey(context);

        // The blacklist is read only after initRemoteConfig has been called above, since it reads
        // a remote config value.
        loadBlacklist();

        // The handler forwards debug messages, and errors with their throwable, to Logger under a
        // tag holding the reporting class name.
        a.e().g(this).h(new a.d() {

            @Override
            public void debug(String className, String msg) {
                Logger.debug( String.format("GDPR [%s]", className), msg);
            }

            @Override
            public void a(String className, String msg, Throwable e) {
                Logger.error( String.format("GDPR [%s]", className), msg, e);
            }
        });

        // Font choice: "D" leaves fonts untouched and "B" selects the bold font. Any other value,
        // including the default "L", selects the regular one. The config is installed through
        // ViewPump and keyed on the fontPath attribute.
        String fontName = userPrefs.getString("fontText", "L");
        if (!"D".equals(fontName)) {
            CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder();

            if ("B".equals(fontName)) {
                builder.setDefaultFontPath("fonts/NotoSansUI-Bold.ttf");
            } else {
                builder.setDefaultFontPath("fonts/NotoSansUI-Regular.ttf");
            }

            ViewPump.init(ViewPump.builder().addInterceptor(
                    new CalligraphyInterceptor(
                            builder.setFontAttrId(R.attr.fontPath)
                                    .build())).build());

        }
    }

}
