// Stand-in for tappx's banner placement, as AdBanner names it.
package com.tappx.ads;

public class AdPlacement {
}
