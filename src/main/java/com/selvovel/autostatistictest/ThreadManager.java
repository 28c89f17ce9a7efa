/*
 * Supplies one shared fixed pool of four threads, created on first use; the volatile field and
 * double-checked lock make concurrent first calls create only one pool.
 */
package com.selvovel.autostatistictest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static volatile ExecutorService executor;
    private static final Object lock = new Object();

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(4);
                }
            }
        }
        return executor;
    }
}
