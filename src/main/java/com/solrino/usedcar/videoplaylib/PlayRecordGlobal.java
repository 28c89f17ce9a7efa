/*
 * Keeps a static map from car id to position. init creates the map lazily, putPlayRecord calls
 * init itself, and getPlayRecord copes with a map that was never made.
 */
package com.solrino.usedcar.videoplaylib;

import java.util.HashMap;
import java.util.Map;

/**
 * Where each car's video was left, in ms, kept for the life of the process.
 */
public class PlayRecordGlobal {
    private static Map<String, Long> records;

    public static void init() {
        if (records == null) {
            records = new HashMap<>();
        }
    }

    /** 0 when nothing is recorded for the car. */
    public static long getPlayRecord(String carId) {
        // A null map and an id with no entry both end in 0.
        Long time = records == null ? null : records.get(carId);
        return time == null ? 0 : time;
    }

    public static void putPlayRecord(String carId, long time) {
        // Lets a put work without an earlier init; a later put for the same car overwrites its
        // time.
        init();
        records.put(carId, time);
    }
}
