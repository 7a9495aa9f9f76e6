// Stand-in for tappx's ad display: a loaded ad that can be shown once and destroyed (plain stand-in: it logs).
package com.tappx.ads;

import unnamed.Logger;

public class AdDisplay {
    private boolean destroyed;

    public void show() {
        if (!destroyed) {
            Logger.log("tappx", "ad shown");
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
