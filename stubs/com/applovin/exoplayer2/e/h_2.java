// Stand-in for AppLovin's copy of ExoPlayer: an Extractor.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
