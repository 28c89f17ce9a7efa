/*
 * Holds static values the app reads from anywhere: the app id through getAppId, the ordered sort
 * map of the collect list, and nested groups of settings, some of which are filled in at start.
 */
package com.selvovel.xplan.config;

import android.os.Environment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide constants and the few values set at start.
 */
public class Config {

    /**
     * App id this app reports under (crash reports, online config). Placeholder: fill in the
     * real id for a release build.
     */
    private static final String APP_ID = "";

    public static String getAppId() {
        return APP_ID;
    }

    /**
     * Sorts of the collected-car list, in display order: the key is sent as "order", the value
     * is the label. The first one is the list's default.
     */
    public static final Map<String, String> sortOptions = new LinkedHashMap<>();

    static {
        // The put order is the display order, because LinkedHashMap keeps insertion order. The map
        // is public and mutable, so any caller can change it.
        sortOptions.put("collect_time", "最近收藏");
        sortOptions.put("price_asc", "车价最低");
        sortOptions.put("price_desc", "车价最高");
        sortOptions.put("age", "车龄最短");
        sortOptions.put("mileage", "里程最少");
    }

    public static class Globle {
        /**
         * The device fingerprint, set by XPlanApplication at start; sent as cid/xid to pages and
         * statistics.
         */
        public static String deviceFingerprint = "";
        /**
         * Name this app goes by towards its web pages ("appid" of the app info).
         */
        public static String webAppId = "xplan";
    }

    /**
     * Its imageDirectory is computed once, when the class is first used, from the external storage
     * path at that moment.
     */
    public static class ImageOptions {
        /**
         * Folder for the pictures the app takes, crops and saves (no trailing separator).
         */
        public static String imageDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "xplan";
    }

    /**
     * Keys of the third-party SDKs. Placeholders: the real keys are not part of the source.
     */
    public static class AppKey {
        public static String umengAppKey = "";
        public static String umengSecret = "";
        public static String wechatAppId = "";
        public static String wechatAppSecret = "";
    }
}
