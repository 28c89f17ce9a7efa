/*
 * Callback told which search tab index is now current.
 */
package com.selvovel.u2market.listener;

/**
 * 搜索界面，点击不同的tab执行的回调方法
 */
public interface OnSearchTabChangeListener {
    void onSearchTabChange(int current);
}
