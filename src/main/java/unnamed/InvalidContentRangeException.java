/*
 * Exception whose message embeds the rejected content range; String.valueOf turns a null range
 * into the text "null".
 */
package unnamed;

import com.google.android.gms.internal.ads.zzazv;
import com.google.android.gms.internal.ads.zzazz;

public final class InvalidContentRangeException extends zzazz {
    public InvalidContentRangeException(String contentRange, zzazv source) {
        super("Invalid content range: ".concat(String.valueOf(contentRange)), source, 1);
    }
}
