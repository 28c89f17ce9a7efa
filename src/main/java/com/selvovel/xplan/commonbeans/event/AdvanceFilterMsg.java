/*
 * Public TreeMap keeps filter entries sorted by key; summary is free text, and both are null until
 * assigned.
 */
package com.selvovel.xplan.commonbeans.event;

import java.util.TreeMap;

/**
 * 搜索页点击高级筛选条件及重置之后推送事件
 */
public class AdvanceFilterMsg {
    //选中的筛选信息（存储信息的数据结构）
    public TreeMap<String, Object> map;
    public String summary;
}
