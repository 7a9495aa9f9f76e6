// Stand-in for protobuf's MessageInfo as the ads SDK renamed it.
package unnamed;

import com.google.android.gms.internal.ads.zzgzn;

public interface MessageInfo {
    zzgzn getDefaultInstance();

    boolean isProto2();

    int getSyntax();
}
