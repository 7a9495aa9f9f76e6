// Stand-in for Realm's internal list handle; only named as a type by the code.
package io.realm.internal;

public class OsList {
}
