/*
 * Holds a backing store plus two maps and a set tied to the current zzew config; switching to
 * another config empties both maps.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzew;
import com.google.android.gms.internal.ads.zzzq;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ConfigCache {

    public final zzzq backingStore;
    public final Map cacheMap;
    public final Set seenSet;
    public final Map secondaryMap;
    public zzew currentConfig;

    public ConfigCache(zzzq backingStore) {
        this.backingStore = backingStore;
        this.cacheMap = new HashMap();
        this.seenSet = new HashSet();
        this.secondaryMap = new HashMap();
    }

    /**
     * Compares by reference: the same object keeps the maps, any other, even null, clears both;
     * seenSet is left unchanged.
     */
    public final void setCurrentConfig(zzew config) {
        if (config != this.currentConfig) {
            this.currentConfig = config;
            this.cacheMap.clear();
            this.secondaryMap.clear();
        }
    }
}
