// Stand-in for Google Mobile Ads SDK internals: a signing key message holding its key bytes.
package com.google.android.gms.internal.ads;

public class zzgqh extends zzgzn {
    private final KeyValue keyValue;

    public zzgqh(byte[] key) {
        this.keyValue = new KeyValue(key.clone());
    }

    public KeyValue zzf() {
        return keyValue;
    }

    public static final class KeyValue {
        private final byte[] bytes;

        KeyValue(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] zzE() {
            return bytes.clone();
        }
    }
}
