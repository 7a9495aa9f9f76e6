/*
 * Creates one shared instance when the class loads and returns it from getInstance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqv;

public final class SharedZzdqvHolder {
    public static final zzdqv instance = new zzdqv();

    public static zzdqv getInstance() {
        return instance;
    }
}
