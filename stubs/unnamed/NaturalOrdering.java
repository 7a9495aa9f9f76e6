// Stand-in for Guava's NaturalOrdering as the ads SDK renamed it: orders Comparables by compareTo; its reverse is ReverseNaturalOrdering.
package unnamed;

import com.google.android.gms.internal.ads.zzgcc;

import java.io.Serializable;

public final class NaturalOrdering extends zzgcc implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Object left, Object right) {
        if (left == null || right == null) {
            throw new NullPointerException();
        }
        return ((Comparable) left).compareTo(right);
    }

    @Override
    public zzgcc zza() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public String toString() {
        return "Ordering.natural()";
    }
}
