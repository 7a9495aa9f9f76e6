/*
 * Fetches a remote JSON configuration for the stored publisher, saves the raw response in
 * PreferencesStore and parses its nested config object into configJson, which the typed getters
 * read. The constructor starts a fetch whose success callback loads the cached text and then
 * applies settings to the exception handler and EventsManager. Lookups check a placement object
 * first, then placementDefault, then fall back to the caller's default. Once any getter has run,
 * configUsed stays true and loadConfig no longer replaces configJson, so the values read stay
 * stable for the life of the instance.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.taboola.android.global_components.gueh.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.utils.TBLSdkDetailsHelper;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Fetches the remote Taboola configuration for the current publisher, caches it
 * in PreferencesStore and serves typed configuration values, optionally per placement.
 *
 * Relations to other classes:
 * - Uses Logger for logging.
 * - Uses PreferencesStore for the publisher, the unique user id and the cached configuration.
 */
public class ConfigManager {
    /**
     * Set by every getConfigValue call and never cleared; loadConfigInternal checks it to refuse
     * later loads.
     */
    public boolean configUsed;
    public Context context = AppContextProvider.getInstance().getContext();
    public TBLNetworkManager networkManager;
    /**
     * Parsed config object; null until a load succeeds or a setter creates it. Setters change it
     * only in memory.
     */
    public JSONObject configJson;

    public ConfigManager(TBLNetworkManager networkManager, final TBLGlobalUncaughtExceptionHandler handler, final EventsManager eventsManager) {
        this.networkManager = networkManager;
        // loadConfig in this callback reads the text that fetchConfigFromRemote saved just before
        // calling onResponse, so that save has to come first.
        fetchConfigFromRemote(new ConfigCallback() {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                ConfigManager.this.loadConfig();
                ConfigManager.this.applyConfig(handler, eventsManager);
            }

            @Override
            public void onError(ConfigError error) {
                Logger.error("ConfigManager", "TaboolaImpl | internalGlobalInit | TaboolaConfigResponse error: " + error);
            }
        });
    }

    /**
     * Fills the URL template with the publisher, the masked id from makeUiIdentifier, and the
     * URI-encoded app version, SDK version and OS release. An empty publisher and any failure
     * inside, such as an app version lookup error, both surface as the same generic Exception.
     */
    public final String buildConfigUrl(String publisher, String uniqueUserId) throws Exception {
        try {
            if (!TextUtils.isEmpty(publisher)) {
                return String.format("https://cdn.taboola.com/mobile-config/%s/confV1_0/taboolaConfig.json?ui=%s&appv=%s&sdkv=%s&osv=%s", publisher, makeUiIdentifier(uniqueUserId), Uri.encode(TBLSdkDetailsHelper.getAppVersion(this.context)), Uri.encode("3.6.3"), Uri.encode(Build.VERSION.RELEASE));
            }
            throw new Exception("Unable to create configuration URL");
        } catch (Exception e) {
            throw new Exception("Unable to create configuration URL");
        }
    }

    public final void refreshConfig() {
        fetchConfigFromRemote(null);
    }

    /**
     * Does nothing, and calls no callback, when no publisher is stored. A missing unique user id
     * is generated once as a random UUID and persisted, so later fetches reuse it. callback may be
     * null, as it is from refreshConfig, and then the response is only saved.
     */
    public final void fetchConfigFromRemote(final ConfigCallback callback) {
        String publisher = PreferencesStore.getPublisher(this.context);
        if (TextUtils.isEmpty(publisher)) {
            Logger.debug("ConfigManager", "getConfigFromRemote | publisher is N/A. Will not fetch configuration.");
            return;
        }
        Logger.debug("ConfigManager", "getConfigFromRemote | publisher = " + publisher);
        HttpManager httpManager = this.networkManager.getHttpManager();
        String uniqueUserId = PreferencesStore.getUniqueUserId(this.context);
        if (TextUtils.isEmpty(uniqueUserId)) {
            uniqueUserId = UUID.randomUUID().toString();
            PreferencesStore.setUniqueUserId(this.context, uniqueUserId);
        }
        String configUrl;
        try {
            configUrl = buildConfigUrl(publisher, uniqueUserId);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(new ConfigError(e.getMessage()));
            }
            return;
        }
        Logger.debug("ConfigManager", "getConfigFromRemote: " + configUrl);
        httpManager.get(configUrl, new HttpManager.NetworkResponse() {
            @Override
            public void onError(HttpError httpError) {
                if (callback != null) {
                    callback.onError(new ConfigError(httpError.mMessage));
                }
            }

            @Override
            public void onResponse(HttpResponse httpResponse) {
                try {
                    // Parses only to validate the body. An unparseable body overwrites the cache
                    // with an empty string, so a later loadConfig reports an empty cache instead
                    // of reusing the older one.
                    new JSONObject(httpResponse.mMessage);
                } catch (JSONException e) {
                    ConfigManager.this.saveConfigJson("");
                    if (callback != null) {
                        callback.onError(new ConfigError(e.getMessage()));
                    }
                    return;
                }
                // The raw body is saved rather than the parsed object; parseConfigJson extracts
                // the nested object when it is loaded.
                ConfigManager.this.saveConfigJson(httpResponse.mMessage);
                if (callback != null) {
                    callback.onResponse(httpResponse);
                }
            }
        });
    }

    public int getInt(String key, int defaultValue) {
        // Values come back as strings, so a non-numeric stored value makes Integer.valueOf throw
        // NumberFormatException to the caller; the catch inside getConfigValue does not cover this
        // conversion.
        return Integer.valueOf(getConfigValue(null, key, String.valueOf(defaultValue))).intValue();
    }

    public long getLong(String key, long defaultValue) {
        return Long.parseLong(getConfigValue(null, key, String.valueOf(defaultValue)));
    }

    public String getString(String key, String defaultValue) {
        return getConfigValue(null, key, defaultValue);
    }

    /**
     * type selects a placement object, and a non-empty value there wins. Otherwise
     * placementDefault is read, giving defaultValue when the key is absent. With no configJson or
     * no placementDefault, defaultValue is returned. Example: with
     * {"p1":{"k":""},"placementDefault":{"k":"5"}}, getConfigValue("p1","k","0") skips the empty
     * placement value and returns "5".
     */
    public String getConfigValue(String type, String name, String defaultValue) {
        // Set before the lookup, so even a call that finds no configuration blocks later loads.
        this.configUsed = true;
        try {
            if (this.configJson != null) {
                JSONObject placementJsonObject = null;
                if (type != null) {
                    placementJsonObject = this.configJson.optJSONObject(type);
                }
                if (placementJsonObject != null) {
                    String value = placementJsonObject.optString(name, null);
                    if (!TextUtils.isEmpty(value)) {
                        return value;
                    }
                }
                JSONObject configJsonDetails = this.configJson.optJSONObject("placementDefault");
                if (configJsonDetails != null) {
                    return configJsonDetails.optString(name, defaultValue);
                }
            }
        } catch (Exception e) {
            Log.e("ConfigManager", "getConfigValue | error: " + e.getMessage());
        }
        return defaultValue;
    }

    public boolean getBooleanInPlacement(String placement, String key, boolean defaultValue) {
        // Boolean.parseBoolean reads anything but a case-insensitive "true" as false, so an
        // unexpected stored value gives false, not defaultValue.
        return Boolean.parseBoolean(getConfigValue(placement, key, String.valueOf(defaultValue)));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanInPlacement(null, key, defaultValue);
    }

    @Nullable
    public String getConfigAsJson() {
        // null means nothing has been loaded or set; an empty string means the conversion to text
        // failed.
        if (this.configJson == null) {
            return null;
        }
        try {
            return this.configJson.toString();
        } catch (Exception e) {
            Logger.error("ConfigManager", "getConfigurationAsJsonString | " + e.getMessage());
            return "";
        }
    }

    /**
     * Both reads go through getConfigValue, so this call sets configUsed and later loadConfig
     * calls return without reloading. The queue size falls back to the manager's current size, so
     * a missing key leaves it unchanged.
     */
    public void applyConfig(TBLGlobalUncaughtExceptionHandler gueh, EventsManager eventsManager) {
        if (gueh != null) {
            gueh.g(getBoolean("setGUEH", true));
        } else {
            Logger.error("ConfigManager", "Trying to setup GUEH but it's null.");
        }
        if (eventsManager != null) {
            eventsManager.setEnabled(getBoolean("eventsManagerEnable", true));
            eventsManager.setMaxQueueSize(getInt("eventsManagerMaxQueue", eventsManager.getMaxQueueSize()));
            return;
        }
        Logger.error("ConfigManager", "Trying to setup EventsManager, but it's null.");
    }

    public boolean loadConfig() {
        return loadConfigInternal(false);
    }

    /**
     * Returns true only when no getter has run yet and configJson is non-null afterwards. Without
     * forceReload, an existing configJson, including one a setter created, is kept and the cache
     * is not read. An empty cache returns false and leaves configJson as it was; an unparseable
     * cache sets it to null.
     */
    public final boolean loadConfigInternal(boolean forceReload) {
        boolean success = false;
        if (this.configUsed) {
            Logger.debug("ConfigManager", "Someone already used a value from ConfigManager, not loading new configuration.");
        } else {
            if (forceReload || this.configJson == null) {
                String jsonStringConfig = PreferencesStore.getConfig(this.context);
                if (TextUtils.isEmpty(jsonStringConfig)) {
                    Logger.error("ConfigManager", "Cached configuration is empty");
                    return false;
                }
                this.configJson = parseConfigJson(jsonStringConfig);
            }
            if (this.configJson != null) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Replaces the first three characters with "tci": "abcdef" becomes "tcidef" and a
     * three-character id becomes just "tci". Ids shorter than three characters pass through
     * unchanged, and an empty or null id gives an empty string.
     */
    public final String makeUiIdentifier(String uniqueUserId) {
        if (TextUtils.isEmpty(uniqueUserId)) {
            return "";
        }
        if (uniqueUserId.length() >= 3) {
            return "tci" + uniqueUserId.substring(3);
        }
        return uniqueUserId;
    }

    @Nullable
    public final JSONObject parseConfigJson(String response) {
        try {
            // Takes the nested object under the top-level config key, which is null when that key
            // is missing or not an object. Every parse failure is logged and also gives null.
            return new JSONObject(response).optJSONObject("taboolaConfig");
        } catch (JSONException e) {
            Log.e("ConfigManager", "parseJson | JSONException: " + e.getMessage());
            return null;
        } catch (NullPointerException e2) {
            Log.e("ConfigManager", "parseJson | NullPointerException: " + e2.getMessage());
            return null;
        } catch (Exception e3) {
            Log.e("ConfigManager", "parseJson | error: " + e3.getMessage());
            return null;
        }
    }

    public void saveConfigJson(String jsonResponse) {
        Logger.debug("ConfigManager", jsonResponse);
        PreferencesStore.setConfig(this.context, jsonResponse);
    }

    public void setConfigValue(String key, String value) {
        setPlacementValue(null, key, value);
    }

    /**
     * Writes only to the in-memory configJson and saves nothing to PreferencesStore. An empty or
     * null type maps to placementDefault, the same object that reads without a placement use, so
     * setConfigValue followed by getString returns the value that was set.
     */
    public void setPlacementValue(String type, String key, String value) {
        try {
            if (this.configJson == null) {
                this.configJson = new JSONObject();
            }
            if (TextUtils.isEmpty(type)) {
                // Values set without a placement are stored under "placementDefault", where reads
                // without a placement look.
                type = "placementDefault";
            }
            // An existing placement object is reused so its other keys are kept; the put on
            // configJson below attaches a new one.
            JSONObject placementJson = this.configJson.optJSONObject(type);
            if (placementJson == null) {
                placementJson = new JSONObject();
            }
            placementJson.put(key, value);
            this.configJson.put(type, placementJson);
        } catch (Exception e) {
            Log.e("ConfigManager", "set | Error: " + e.getMessage());
        }
    }

    public void setPlacementBoolean(String type, String key, boolean value) {
        setPlacementValue(type, key, String.valueOf(value));
    }

    public void setBoolean(String key, boolean value) {
        setConfigValue(key, String.valueOf(value));
    }

    /**
     * Refetches only when the new id is non-empty and differs from the stored one. The refetch has
     * no callback, so the new configuration reaches PreferencesStore but configJson is not updated
     * by this call.
     */
    public void setPublisherId(String newPublisherId) {
        String oldPublisherId = PreferencesStore.getPublisher(this.context);
        if (TextUtils.isEmpty(oldPublisherId)) {
            oldPublisherId = "";
        }
        if (!TextUtils.isEmpty(newPublisherId) && !newPublisherId.equals(oldPublisherId)) {
            PreferencesStore.setPublisher(this.context, newPublisherId);
            refreshConfig();
        }
    }
}
