/*
 * Callback that receives a chosen search history entry as seven separate string parameters.
 */
package com.selvovel.u2market.listener;

/**
 * 搜索界面关键字CallBack方法
 */
public interface OnChooseHistoryListener {
    void onChooseHistory(String keyword, String query, String shopId, String bibleId, String type, String enterType,
                         String localParams);
}
