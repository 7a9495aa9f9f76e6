// Stand-in for Google Analytics for Firebase (measurement) internals: the list value whose indices and keys ConcatIterator walks.
package com.google.android.gms.internal.measurement;

public class zzae {
}
