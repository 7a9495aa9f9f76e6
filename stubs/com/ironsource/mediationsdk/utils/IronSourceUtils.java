// Stand-in for ironSource's IronSourceUtils: the timestamp put on events.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
