package unnamed;

import java.util.Map;

/**
 * Holds the preference values as they were when the settings screen was shown, so a change can be
 * reported with its old value.
 */
public class PreferencesCache {

    private static PreferencesCache instance;

    private Map<String, ?> snapshot;

    public static PreferencesCache getInstance() {
        if (instance == null) instance = new PreferencesCache();
        return instance;
    }

    public void store(Map<String, ?> values) {
        // Keeps the map as given, without copying it.
        this.snapshot = values;
    }

    public Map<String, ?> getSnapshot() {
        // Null until store is first called.
        return snapshot;
    }
}
