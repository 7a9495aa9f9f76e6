// Stand-in for Google Analytics for Firebase (measurement) internals: the owner handed to the list schema.
package com.google.android.gms.internal.measurement;

public class zzlt {
}
