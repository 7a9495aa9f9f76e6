package unnamed;

import com.google.android.gms.internal.measurement.zzij;
import com.google.android.gms.internal.measurement.zzji;

import java.util.NoSuchElementException;

/**
 * List iterator over a sequence of the given size that reads its elements
 * through {@link #get(int)}.
 */
public abstract class IndexedListIterator extends zzji {
    public final int size;
    public int position;

    /**
     * Returns the element with the specified index. This method is called by
     * {@link #next()} and {@link #previous()}.
     */
    public abstract Object get(int index);

    /**
     * Constructs an iterator across a sequence of the given size starting at
     * the given position.
     */
    public IndexedListIterator(int size, int position) {
        // The start position is checked against size before use, so it may range from zero to size
        // inclusive.
        zzij.zzb(position, size, "index");
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads the current index, then advances, so nextIndex afterwards is one higher.
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first, then reads, so previous returns the element just before the cursor.
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start of the sequence.
        return position - 1;
    }
}
