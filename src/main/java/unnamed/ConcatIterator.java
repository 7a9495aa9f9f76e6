/*
 * Chains two iterators into one, draining the first before the second and wrapping each element in
 * a zzat. Elements of the first are cast to Integer and turned into their decimal text; elements
 * of the second are cast to String. The zzae constructor argument is not kept.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzae;
import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(zzae source, Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        if (this.first.hasNext()) {
            return true;
        }
        return this.second.hasNext();
    }

    @Override
    public final Object next() {
        zzat result;
        if (this.first.hasNext()) {
            result = new zzat(((Integer) this.first.next()).toString());
        } else if (!this.second.hasNext()) {
            throw new NoSuchElementException();
        } else {
            result = new zzat((String) this.second.next());
        }
        return result;
    }
}
