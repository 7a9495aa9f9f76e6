/*
 * Declares a string-keyed cache that looks entries up by path, reports whether it is open or holds
 * a key, and stores response data with a time and metadata.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CacheStore {
    @NonNull CacheEntry getEntry(@NonNull String path);
    boolean isOpen();
    boolean contains(@NonNull String key);
    void put(@NonNull String strKey, @NonNull String responseData, long currentUnixTime, @NonNull EntryMetadata metadata);
}
