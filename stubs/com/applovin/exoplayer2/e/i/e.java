// Stand-in for AppLovin's copy of ExoPlayer: one extractor; b() gives a new one in an array.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public final class e implements h_2 {
    public static h_2[] b() {
        return new h_2[] {new e()};
    }
}
