/*
 * Supplies Fresco with the limits of its decoded-bitmap memory cache, computed afresh from the
 * device's memory class each time get() is called.
 */
package com.selvovel.supportlib.image.fresco;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Fresco解码图片内存缓存的参数：按应用可用内存的1/4设定缓存上限
 */
public class BitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    /**
     * Entry-count limit passed next to the byte limit; the remaining three limits are given
     * Integer.MAX_VALUE, so these two are the ones that bound the cache.
     */
    private static final int MAX_CACHE_ENTRIES = 256;

    private final ActivityManager activityManager;

    public BitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxCacheSize = getMaxCacheSize();
        return new MemoryCacheParams(
                maxCacheSize,
                MAX_CACHE_ENTRIES,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
    }

    private int getMaxCacheSize() {
        // Memory class is in MB.
        int maxMemory = Math.min(activityManager.getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        // The memory class is turned from MB into bytes and then quartered: a class of 192 gives
        // 201326592 bytes and a 50331648-byte cache.
        return maxMemory / 4;
    }
}
