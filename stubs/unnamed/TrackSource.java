// Stand-in for the ads SDK's copy of ExoPlayer's leaf atom as it was renamed: an MP4 box and its data.
package unnamed;

import com.google.android.gms.internal.ads.zzef;

public class TrackSource {
    public final zzef buffer;

    public TrackSource(zzef buffer) {
        this.buffer = buffer;
    }
}
