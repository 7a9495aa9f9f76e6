// Stand-in for Google Analytics for Firebase (measurement) internals: a converted request of a RequestConverter.
package com.google.android.gms.internal.measurement;

public class zzg {
}
