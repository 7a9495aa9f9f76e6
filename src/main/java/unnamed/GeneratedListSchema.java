/*
 * List schema for list fields stored at a raw offset inside message objects, read and written
 * through UnsafeAccess. makeImmutableAt calls zzb on the stored list, and mergeListAt merges
 * another message's list into this one's.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzli;
import com.google.android.gms.internal.measurement.zzlt;

public final class GeneratedListSchema extends ListSchema {
    public GeneratedListSchema(zzlt ignored) {
        super(null);
    }

    @Override
    public final void makeImmutableAt(Object message, long offset) {
        ((zzli) UnsafeAccess.getObject(message, offset)).zzb();
    }

    @Override
    public final void mergeListAt(Object message, Object other, long offset) {
        zzli mine = (zzli) UnsafeAccess.getObject(message, offset);
        zzli theirs = (zzli) UnsafeAccess.getObject(other, offset);
        int size = mine.size();
        int theirSize = theirs.size();
        zzli merged = mine;
        // Lists are joined only when both are non-empty. If zzc returns false, mine is first
        // swapped for zzd(size + theirSize), so sizes 2 and 3 give one list of 5.
        if (size > 0) {
            merged = mine;
            if (theirSize > 0) {
                zzli expanded = mine;
                if (!mine.zzc()) {
                    expanded = mine.zzd(theirSize + size);
                }
                expanded.addAll(theirs);
                merged = expanded;
            }
        }
        // When mine is empty, their list object itself is stored into message, so both messages
        // then share the same list.
        if (size > 0) {
            theirs = merged;
        }
        UnsafeAccess.putObject(message, offset, theirs);
    }
}
