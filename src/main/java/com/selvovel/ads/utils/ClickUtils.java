/*
 * One shared last-tap time for the whole process, reached through get().
 */
package com.selvovel.ads.utils;

/**
 * Tells a second tap within 500 ms from the last one, so an ad opens only once.
 */
public class ClickUtils {
    private static final long INTERVAL = 500;
    private static final ClickUtils INSTANCE = new ClickUtils();
    private long lastClick;

    public static ClickUtils get() {
        return INSTANCE;
    }

    public synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < INTERVAL;
        // lastClick is updated even on a fast tap, so taps 300 ms apart stay fast indefinitely,
        // because each tap is measured from the one before it.
        lastClick = now;
        return fast;
    }
}
