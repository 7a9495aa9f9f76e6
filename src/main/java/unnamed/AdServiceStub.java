/*
 * Empty final class implementing zzbb; it adds no members of its own.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzbb;

public final class AdServiceStub implements zzbb {}
