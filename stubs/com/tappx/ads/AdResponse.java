// Stand-in for tappx's ad response: its refresh interval and the time it was loaded (both in milliseconds).
package com.tappx.ads;

public class AdResponse {
    private final long refresh;
    private final long loadedTime;

    public AdResponse(long refresh, long loadedTime) {
        this.refresh = refresh;
        this.loadedTime = loadedTime;
    }

    public long getRefresh() {
        return refresh;
    }

    public long getLoadedTime() {
        return loadedTime;
    }
}
