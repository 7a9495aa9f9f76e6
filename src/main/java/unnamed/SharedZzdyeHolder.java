/*
 * Creates one shared instance when the class loads and returns it from getInstance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdye;

public final class SharedZzdyeHolder {
    public static final zzdye instance = new zzdye();

    public static zzdye getInstance() {
        return instance;
    }
}
