/*
 * Tests the AdConfigManager singleton under Robolectric, using the application's default
 * SharedPreferences. The areas covered are parsing the ads config JSON into counts and id lists,
 * the per-day counters kept in preferences, the remote default feeds, dark mode resolved from the
 * color theme preference, and loading the fallback server list. Within each test, state written by
 * one call (for example setAdsConfig) is what the following calls read. That includes the parsed
 * fields on the instance and the counters and day stored in preferences.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The same instance getInstance returns; the tests read and assert its public fields directly.
     */
    final AdConfigManager adc = AdConfigManager.getInstance();

    @Test
    public void adsConfigSectionsFallBackAndMalformedJsonKeepsTheLastOne() {
        // The config has natives, native and NPbanners but no banners, interstitials or taboola
        // keys. The assertions show the missing counts become -100 for banners and interstitials
        // and 0 for taboola. The np native count and ids are taken from the plain native ones.
        String json = "{\"configName\":\"t\",\"natives\":2,\"native\":[5],\"NPbanners\":1}";
        assertTrue(adc.setAdsConfig(app, json));
        assertEquals("t", adc.configName);
        assertEquals(-100, adc.bannerCount);
        assertEquals(-100, adc.interstitialCount);
        assertEquals(0, adc.taboolaCount);
        assertEquals(Arrays.asList(5), adc.nativeIds);
        assertEquals(1, adc.npBannerCount);
        assertEquals(2, adc.npNativeCount);
        // assertSame shows the np native ids fall back to the very same list object, not a copy.
        assertSame(adc.nativeIds, adc.npNativeIds);

        // Truncated JSON makes setAdsConfig return false, and the previously accepted JSON and its
        // parsed configName stay in place.
        assertFalse(adc.setAdsConfig(app, "{\"configName\":"));
        assertEquals(json, adc.adsConfigJson);
        assertEquals("t", adc.configName);
    }

    @Test
    public void dailyCounts() {
        // Two banners, one native, and no interstitials key, so the interstitial count is -100.
        adc.setAdsConfig(app, "{\"banners\":2,\"natives\":1,\"native\":[3]}");

        // The first read of the day seeds the counts from the config.
        assertEquals(2, adc.getBannerCount(app));
        // Two decrements take the seeded banner count from 2 to 0, the point where canShowBanner
        // turns false.
        adc.decrementBannerCount(app);
        adc.decrementBannerCount(app);
        assertEquals(0, adc.getBannerCount(app));
        assertFalse(adc.canShowBanner(app));
        assertTrue(adc.canShowNative(app));
        // The config has no taboola key, so its count is 0 and canShowTaboola is false from the
        // start.
        assertFalse(adc.canShowTaboola(app));

        // -100: no limit, never decremented.
        assertTrue(adc.canShowInterstitial(app));
        adc.decrementInterstitialCount(app);
        assertEquals(-100, adc.getInterstitialCount(app));

        // Counting down stops at -90.
        prefs.edit().putInt("curdayNatives", -89).commit();
        // The count is written straight into the "curdayNatives" preference as -89. The two
        // decrements give -90 and then stay at -90, not -91, and at -90 canShowNative is false.
        adc.decrementNativeCount(app);
        adc.decrementNativeCount(app);
        assertEquals(-90, adc.getNativeCount(app));
        assertFalse(adc.canShowNative(app));

        // A new day seeds them again.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // today % 365 + 1 never equals today, since day 365 maps to 1, 366 to 2 and any other day
        // to day + 1. The stored day therefore always mismatches and the next read reseeds.
        prefs.edit().putInt("ADSDayOfYear", today % 365 + 1).commit();
        // After the reseed the counts come from the config again: 2 banners and 1 native.
        assertEquals(2, adc.getBannerCount(app));
        assertEquals(1, adc.getNativeCount(app));
    }

    @Test
    public void unsetRemoteDefaultFeedsKeepTheBundledDefault() {
        // Nothing in the remote config sets the default feeds, so after loading, the preference
        // holds the bundled value "A".
        adc.loadRemoteConfig(app);
        assertEquals("A", prefs.getString("MRFeedsDefaultFromRemoteConfig", null));
    }

    @Test
    public void darkModeFromTheColorThemePreference() {
        prefs.edit().putString("appColorTheme", "D").commit();
        adc.updateDarkMode(app);
        assertTrue(adc.darkMode);

        prefs.edit().putString("appColorTheme", "L").commit();
        adc.updateDarkMode(app);
        assertFalse(adc.darkMode);

        // "A" follows the system's night mode.
        prefs.edit().putString("appColorTheme", "A").commit();
        // setQualifiers switches the resource configuration's night mode, which is what the "A"
        // setting reads.
        RuntimeEnvironment.setQualifiers("+night");
        adc.updateDarkMode(app);
        assertTrue(adc.darkMode);
        RuntimeEnvironment.setQualifiers("+notnight");
        adc.updateDarkMode(app);
        assertFalse(adc.darkMode);
    }

    @Test
    public void fallbackServersElseTheBaseUrl() {
        adc.loadFallbackServers(app);
        // With the array present, the server list is exactly the fallbackServers resource array.
        assertArrayEquals(app.getResources().getStringArray(R.array.fallbackServers), adc.getServers());

        final Resources res = app.getResources();
        // A context whose Resources throws NotFoundException for any string array, to drive the
        // missing-array path.
        Context noArray = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String[] getStringArray(int id) {
                        throw new Resources.NotFoundException("fallbackServers");
                    }
                };
            }
        };
        adc.loadFallbackServers(noArray);
        // When the array lookup throws, the server list becomes the single burl string resource.
        assertArrayEquals(new String[]{app.getString(StringResources.burl)}, adc.getServers());
    }
}
