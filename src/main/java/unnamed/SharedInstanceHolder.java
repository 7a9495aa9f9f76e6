package unnamed;

import com.google.android.gms.internal.ads.zzbcb;

/**
 * Holds a single shared zzbcb instance, created when the class is loaded.
 */
public final class SharedInstanceHolder {
    /**
     * Built once at class load and shared by every caller.
     */
    public static final zzbcb sharedInstance = new zzbcb();

    public static zzbcb getSharedInstance() {
        return sharedInstance;
    }
}
