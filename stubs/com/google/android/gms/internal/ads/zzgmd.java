// Stand-in for Google Mobile Ads SDK internals: a primitive factory: builds the primitive of its class from a key message.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public abstract class zzgmd {
    public final Class primitiveClass;

    public zzgmd(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    public abstract Object zza(zzgzn key) throws GeneralSecurityException;
}
