// Stand-in for Google Mobile Ads SDK internals: the parser exception of the media extractors.
package com.google.android.gms.internal.ads;

public class zzbu extends Exception {
    public zzbu(String message) {
        super(message);
    }
}
