// Stand-in for tappx's banner target, as AdBanner names it.
package com.tappx.ads;

public class AdTarget {
}
