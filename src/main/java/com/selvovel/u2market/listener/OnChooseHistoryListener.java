package com.selvovel.u2market.listener;

/**
 * 搜索界面关键字CallBack方法
 */
public interface OnChooseHistoryListener {
    /**
     * All values are Strings in this fixed order, so swapped arguments compile silently.
     */
    void onChooseHistory(String key, String miniPrice, String maxPrice, String class_style, String series, String source,
                         String model_id);
}
