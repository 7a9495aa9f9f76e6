// Stand-in for AppLovin's copy of ExoPlayer: the default of ExtractorsFactory.a(uri, headers), which ignores both.
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
    private ExtractorsFactoryDefaults() {
    }

    public static h_2[] createExtractors(l factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
