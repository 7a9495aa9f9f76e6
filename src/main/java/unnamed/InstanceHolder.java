/*
 * Creates one zzcxp at class load and returns it to every caller.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcxp;

public final class InstanceHolder {

	public static final zzcxp INSTANCE = new zzcxp();

	public static zzcxp getInstance() {
		return INSTANCE;
	}
}
