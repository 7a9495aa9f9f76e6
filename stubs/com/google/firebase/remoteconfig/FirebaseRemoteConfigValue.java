// Stand-in for Firebase Remote Config's value: a string with the source it came from (FirebaseRemoteConfig's VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    final String value;
    final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public String asString() {
        return value;
    }

    /** A static value reads as 0; any other value that is not a number throws NumberFormatException. */
    public long asLong() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? 0 : Long.parseLong(value.trim());
    }
}
