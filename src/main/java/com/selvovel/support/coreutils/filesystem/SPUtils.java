package com.selvovel.support.coreutils.filesystem;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvovel.support.coreutils.system.Utils;

/**
 * The app's one shared preferences file, opened through the application that Utils.init keeps.
 * Writes are applied asynchronously unless a caller asks for a commit.
 */
public final class SPUtils {

    private static final String FILE_NAME = "sp_utils";

    private static volatile SPUtils instance;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on each call, so it follows the application Utils holds now.
     */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * With commit true the value is on disk when this returns.
     */
    public void put(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = sp().edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
