// Stand-in for Realm's column type enum; only named as a type by the code.
package io.realm;

public enum RealmFieldType {
}
