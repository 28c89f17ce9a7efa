/*
 * Tells whether a click follows the last accepted one too closely, tracking time per instance.
 * Only clicks judged normal update lastClickTime, so with a 1000 ms gap, clicks at 0, 600 and 1200
 * ms give normal, fast, normal.
 */
package com.selvovel.commonmodules.utils;

/**
 * 防止重复点击
 *
 */
public class FastClickUtils {
    private long lastClickTime;
    private static Object lock = new Object();

    /**
     * 是否快速点击，默认1S
     */
    public boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * 是否快速点击
     *
     * @param millisecond 判定为快速点击的时间间隔（毫秒）
     */
    public synchronized boolean isFastClick(int millisecond) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap is treated as normal; the first call also passes because
        // lastClickTime starts at 0.
        if (0 < timeD && timeD < millisecond) {
            System.out.println("*** 点击过快 ***");
            return true;
        }
        System.out.println("*** 点击正常 ***");
        synchronized (lock) {
            lastClickTime = time;
        }
        return false;
    }

}
