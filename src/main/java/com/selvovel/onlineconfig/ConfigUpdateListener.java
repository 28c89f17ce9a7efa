/*
 * Callback receiving a config's name, new version and saved file path.
 */
package com.selvovel.onlineconfig;

public interface ConfigUpdateListener {
    void onConfigUpdate(String configName, int newVersion, String filePath);
}
