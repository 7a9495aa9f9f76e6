// Stand-in for Google Mobile Ads' MediaContent: the main image of a native ad, here a plain coloured drawable.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class MediaContent {
    /**
     * This is never null here, unlike real video ads that have no main image.
     */
    final Drawable mainImage = new ColorDrawable(Color.LTGRAY);

    public Drawable getMainImage() {
        return mainImage;
    }
}
