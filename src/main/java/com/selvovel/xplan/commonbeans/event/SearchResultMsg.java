package com.selvovel.xplan.commonbeans.event;

/**
 * 首页搜索框点击搜索关键字后推送事件
 */
public class SearchResultMsg {
    //储存搜素框内的搜索关键字
    public String keyword;
    /**
     * Set independently of keyword. Either one may be null.
     */
    public String query;
}
