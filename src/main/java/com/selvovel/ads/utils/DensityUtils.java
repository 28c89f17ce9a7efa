/*
 * Turns a dimension resource into whole pixels, rounded, and at least 1 for any non-zero size.
 */
package com.selvovel.ads.utils;

import com.selvovel.support.coreutils.system.Utils;

public class DensityUtils {
    /** The pixel size of a dimension resource; the application's, so no ad widget need exist yet. */
    public static int getPixel(int dimen) {
        return Utils.getApp().getResources().getDimensionPixelSize(dimen);
    }
}
