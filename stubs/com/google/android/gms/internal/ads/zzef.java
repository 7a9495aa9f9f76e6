// Stand-in for Google Mobile Ads SDK internals: a byte array read big-endian from a position.
package com.google.android.gms.internal.ads;

public class zzef {
    private final byte[] data;
    private int position;

    public zzef(byte[] data) {
        this.data = data;
    }

    /** Skips bytes. */
    public void zzF(int bytes) {
        position += bytes;
    }

    /** Reads an unsigned byte. */
    public int zzk() {
        return data[position++] & 0xFF;
    }

    /** Reads a signed 32-bit int. */
    public int zzn() {
        return (zzk() << 24) | (zzk() << 16) | (zzk() << 8) | zzk();
    }

    /** Reads an unsigned 16-bit value. */
    public int zzo() {
        return (zzk() << 8) | zzk();
    }
}
