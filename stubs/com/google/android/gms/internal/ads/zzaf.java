// Stand-in for Google Mobile Ads SDK internals: a media format; zzp is its optional DRM data.
package com.google.android.gms.internal.ads;

public class zzaf {
    public Object zzp;
}
