/*
 * Adapts one track of a SampleQueue to the zzayv interface by forwarding each override to the
 * queue, along with the stored track index where the queue needs it. zzb reads into the given
 * format and buffer, zzc calls maybeThrowError and lets its IOException propagate, zzd seeks the
 * track, and zze reports whether the track is ready. getTrack exposes the index statically.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzate;
import com.google.android.gms.internal.ads.zzauy;
import com.google.android.gms.internal.ads.zzayv;

import java.io.IOException;

public final class TrackSampleStream implements zzayv {

    public final SampleQueue owner;
    public final int track;

    public TrackSampleStream(SampleQueue owner, int track) {
        this.owner = owner;
        this.track = track;
    }

    public static int getTrack(TrackSampleStream stream) {
        return stream.track;
    }

    @Override
    public final int zzb(zzate format, zzauy buffer, boolean formatRequired) {
        return owner.readData(this.track, format, buffer, formatRequired);
    }

    @Override
    public final void zzc() throws IOException {
        this.owner.maybeThrowError();
    }

    @Override
    public final void zzd(long positionUs) {
        this.owner.seekTo(this.track, positionUs);
    }

    @Override
    public final boolean zze() {
        return this.owner.isReady(this.track);
    }
}
