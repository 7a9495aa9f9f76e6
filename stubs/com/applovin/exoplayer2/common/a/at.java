// Stand-in for AppLovin's copy of Guava: a sorted multimap whose b() gives its sorted key set.
package com.applovin.exoplayer2.common.a;

import java.util.SortedSet;

public interface at<K> {
    SortedSet<K> b();
}
