/*
 * Two static, mutable fields with no locking; all players read and write them directly.
 */
package com.solrino.usedcar.videoplaylib;

import java.util.HashMap;
import java.util.Map;

/**
 * State shared by every player in the process: per car, whether playing over mobile data was
 * confirmed; and the stream volume saved when mute was turned on.
 */
public class VideoGlobal {
    /**
     * A car with no entry reads as null from the map, not false, so a caller must treat null as
     * unconfirmed.
     */
    public static Map<String, Boolean> flowConfirmed = new HashMap<>();
    public static int volumeBeforeMute;
}
