/*
 * A single static call for app start. It sets up the shared OnlineConfigManager with the app id
 * and the test-environment flag, and only after that asks it to check for updates.
 */
package com.selvovel.xplan.config;

import android.content.Context;

import com.selvovel.onlineconfig.OnlineConfigManager;
import com.selvovel.xplan.api.Api;

/**
 * Starts the online config: sets up OnlineConfigManager for this app and the current server
 * environment, then fetches the configs that are due.
 */
public class OnlineConfig {

    public static void initOnlineConfig(Context context) {
        OnlineConfigManager manager = OnlineConfigManager.getInstance();
        manager.init(context, Api.isTestEnvironment(), Config.getAppId());
        manager.checkForUpdate();
    }
}
