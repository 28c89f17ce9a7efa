package com.selvovel.ads.utils;

import com.selvovel.ads.data.DataConfig;

public class DensityUtils {
    /** The pixel size of a dimension resource. */
    public static int getPixel(int dimen) {
        return DataConfig.appContext.getResources().getDimensionPixelSize(dimen);
    }
}
