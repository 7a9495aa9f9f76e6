// Stand-in for the ads SDK's copy of ExoPlayer's ExtractorMediaPeriod as it was renamed: the owner of the tracks' samples.
package unnamed;

import com.google.android.gms.internal.ads.zzate;
import com.google.android.gms.internal.ads.zzauy;

import java.io.IOException;

public interface SampleQueue {
    int readData(int track, zzate format, zzauy buffer, boolean formatRequired);

    void maybeThrowError() throws IOException;

    void seekTo(int track, long positionUs);

    boolean isReady(int track);
}
