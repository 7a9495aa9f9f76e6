// Stand-in for the User Messaging Platform (consent SDK) internals: a provider (zzb gives a new value).
package com.google.android.gms.internal.consent_sdk;

public interface zzcl {
    Object zzb();
}
