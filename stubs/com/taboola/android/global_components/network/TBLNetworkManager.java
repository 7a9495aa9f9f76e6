// Stand-in for Taboola's network manager: gives its HttpManager.
package com.taboola.android.global_components.network;

import com.taboola.lightnetwork.protocols.http.HttpManager;

public class TBLNetworkManager {
    private final HttpManager httpManager;

    public TBLNetworkManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }
}
