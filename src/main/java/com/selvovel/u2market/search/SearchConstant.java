/*
 * Holds the static keys that tag where a search came from. searchSource and emptyKeyWord are
 * mutable shared state that other classes overwrite.
 */
package com.selvovel.u2market.search;

public class SearchConstant {
    //从什么地方进入的信息 建议 or 历史
    public static String searchSource;
    //推荐
    public static String suggestItemKey = "isSuggestitem";
    //历史
    public static String chooseHistoryKey = "isChooseHistoryItem";
    //手动输入候选
    public static String inputSearchKey = "inputSearch";

    public static String hotKeyWordKey = "OnHotKeyWord";
    public static String defaultKeyWordKey = "OnDefaultKeyWord";
    public static String emptyKeyWord = "";
}
