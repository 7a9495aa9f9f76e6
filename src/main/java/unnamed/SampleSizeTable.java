/*
 * Reads per-sample sizes from a table held in the track source's buffer. The constructor calls
 * zzF(12) and then reads the field width and the sample count. After that, each readSampleSize
 * call returns the next entry, read as 8 or 16 bits, or as 4 bits for any other width.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzef;

public final class SampleSizeTable implements SampleSizes {
    public final zzef buffer;
    public final int fieldSize;
    public final int sampleCount;
    public int currentByte;
    public int nibbleIndex;

    public SampleSizeTable(TrackSource trackSource) {

        this.buffer = trackSource.buffer;
        buffer.zzF(12);
        // The mask keeps the low byte, so a read of 0x110 gives a width of 16.
        fieldSize = buffer.zzn() & 0xFF;
        sampleCount = buffer.zzn();
    }

    @Override
    public final int getSampleCount() {
        return sampleCount;
    }

    @Override
    public final int readSampleSize() {
        if (fieldSize == 8) {
            return buffer.zzk();
        }
        if (fieldSize == 16) {
            return buffer.zzo();
        }
        // 4-bit entries: two sample sizes per byte, high nibble first
        int i = nibbleIndex;
        nibbleIndex = i + 1;
        // An even index reads a new byte, and an odd index reuses it. For example, byte 0x3A
        // yields 3 and then 10.
        if (i % 2 == 0) {
            currentByte = buffer.zzk();
            return (currentByte & 0xF0) >> 4;
        }
        return currentByte & 0xF;
    }

    @Override
    public final int getFixedSize() {
        // The value -1 is returned instead of a single size shared by all samples.
        return -1;
    }
}
