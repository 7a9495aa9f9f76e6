/*
 * Extractor factory for AppLovin's player: the Uri and Map overload forwards to
 * ExtractorsFactoryDefaults with this factory, while createExtractors returns the library's own
 * result.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class AppLovinExtractorFactory implements com.applovin.exoplayer2.e.l {
    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.e.b();
    }
}
