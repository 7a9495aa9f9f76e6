/*
 * Pairs a long timestamp with a list. The list reference is stored as given, so changes to that
 * list show through.
 */
package unnamed;

import java.util.List;

public final class TimestampedList {

    public final long timestamp;
    public final List values;

    public TimestampedList(long timestamp, List values) {
        this.timestamp = timestamp;
        this.values = values;
    }

}
