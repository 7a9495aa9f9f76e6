/*
 * Describes one 65536-byte window of a stream starting at offset, with an optional data chunk, a
 * link to the next segment and a written flag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzazq;

public final class BufferSegment {
    public final long offset;
    public final long limit;
    @Nullable
    public zzazq data;
    @Nullable
    public BufferSegment next;
    public boolean written;

    public BufferSegment(long offset, int size) {
        this.offset = offset;
        this.limit = offset + 65536L;
    }
}
