// Stand-in for Google Mobile Ads' AdSize: SMART_BANNER (full width, automatic height), INVALID, and anchored adaptive banners whose height follows the width given.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    static final int FULL_WIDTH = -1;
    static final int AUTO_HEIGHT = -2;

    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);
    public static final AdSize INVALID = new AdSize(0, 0);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return anchoredAdaptive(widthDp);
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return anchoredAdaptive(widthDp);
    }

    /** A banner as wide as given, 15% as high, kept between 50 and 90 dp; no width gives INVALID. */
    static AdSize anchoredAdaptive(int widthDp) {
        if (widthDp <= 0) {
            return INVALID;
        }
        return new AdSize(widthDp, Math.max(50, Math.min(90, Math.round(widthDp * 0.15f))));
    }

    public int getHeight() {
        return height;
    }

    /** An automatic height is a 50 dp banner. */
    public int getHeightInPixels(Context context) {
        // Always 50 dp here, while a real smart banner is 32, 50 or 90 dp depending on screen
        // height.
        int heightDp = height == AUTO_HEIGHT ? 50 : height;
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return this == SMART_BANNER ? "SMART_BANNER" : width + "x" + height + "_as";
    }
}
