/*
 * Single-method callback asking the listener to clear search history.
 */
package com.selvovel.u2market.listener;

public interface OnClearHistoryListener {
    void clearHistory();
}
