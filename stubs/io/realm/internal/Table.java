// Stand-in for Realm's internal table handle; only named as a type by the code.
package io.realm.internal;

public class Table {
}
