/*
 * Both methods return holder.b() from the given at, typed as Set or SortedSet.
 */
package unnamed;

import com.applovin.exoplayer2.common.a.at;

import java.util.Set;
import java.util.SortedSet;

public final class SetAdapters<K> {

	public static Set asSet(at holder) {
		return holder.b();
	}

	public static SortedSet asSortedSet(at holder) {
		return holder.b();
	}
}
