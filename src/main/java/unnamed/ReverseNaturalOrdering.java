/*
 * Comparator that reverses natural ordering, and zza returns NaturalOrdering, the ordering it
 * reverses.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgcc;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends zzgcc implements Serializable {

    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        Comparable comparableLeft = (Comparable) left;
        Comparable comparableRight = (Comparable) right;
        // Dereferencing left forces a NullPointerException whenever left is null, even when right
        // is null too.
        comparableLeft.getClass();
        // The same reference compares as equal without calling compareTo.
        if (comparableLeft == comparableRight) {
            return 0;
        }
        // The arguments are swapped: compare(1, 2) becomes 2.compareTo(1), which is positive, so 2
        // sorts before 1.
        return comparableRight.compareTo(comparableLeft);
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    @Override
    public final zzgcc zza() {
        return NaturalOrdering.INSTANCE;
    }
}
