/*
 * Holds two mutable static settings that any code in the process may read or change; isMediaCodec
 * simply returns mediaCodec.
 */
package com.selvovel.xinplayer.view;

/**
 * Process-wide video settings: videoType is the scale type MeasureHelper applies (3 skips aspect
 * fitting, 4 forces 16:9, 5 forces 4:3); mediaCodec turns on hardware decoding.
 */
public class ZVideoType {
    public static int videoType = 0;
    public static boolean mediaCodec = false;

    public static boolean isMediaCodec() {
        return mediaCodec;
    }
}
