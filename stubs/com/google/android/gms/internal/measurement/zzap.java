// Stand-in for Google Analytics for Firebase (measurement) internals: a script value handed to a RequestConverter.
package com.google.android.gms.internal.measurement;

public class zzap {
}
