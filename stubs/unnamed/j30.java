// Stand-in for Firebase Remote Config's settings (under its short names, with its builder j30.b): fetch timeout and minimum fetch interval, in seconds.
package unnamed;

public class j30 {
    final long fetchTimeoutSeconds;
    final long minimumFetchIntervalSeconds;

    j30(b builder) {
        fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class b {
        long fetchTimeoutSeconds = 60;
        long minimumFetchIntervalSeconds = 0;

        public b d(long seconds) {
            fetchTimeoutSeconds = seconds;
            return this;
        }

        public b e(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public j30 c() {
            return new j30(this);
        }
    }
}
