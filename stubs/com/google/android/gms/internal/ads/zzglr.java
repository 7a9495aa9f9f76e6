// Stand-in for Google Mobile Ads SDK internals: the owner of EncryptionFactory.
package com.google.android.gms.internal.ads;

public class zzglr {
}
