package com.selvovel.modules.dependence.interfaces;

import android.app.Activity;

/**
 * Leaves the market list for the host's home market page.
 */
public interface IMarketSwitcher {
    void switchToHomeMarket(Activity activity);
}
