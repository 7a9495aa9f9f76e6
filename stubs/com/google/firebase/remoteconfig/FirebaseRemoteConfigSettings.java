// Stand-in for Firebase Remote Config's settings (with its Builder): fetch timeout and minimum fetch interval, in seconds.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final long fetchTimeoutSeconds;
    final long minimumFetchIntervalSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        long fetchTimeoutSeconds = 60;
        /**
         * The minimum fetch interval defaults to 0 in this stub, unlike Firebase, whose builder
         * defaults to 12 hours.
         */
        long minimumFetchIntervalSeconds = 0;

        public Builder setFetchTimeoutInSeconds(long seconds) {
            fetchTimeoutSeconds = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
