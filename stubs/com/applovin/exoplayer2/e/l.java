// Stand-in for AppLovin's copy of ExoPlayer: ExtractorsFactory (a gives the extractors for a URI and its headers).
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {
    h_2[] a(Uri uri, Map map);

    h_2[] createExtractors();
}
