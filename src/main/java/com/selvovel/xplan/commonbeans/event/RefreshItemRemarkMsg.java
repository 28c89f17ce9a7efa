/*
 * Carries one public CollectListItemInfo reference, null until assigned.
 */
package com.selvovel.xplan.commonbeans.event;

import com.selvovel.xplan.commonbeans.collect.CollectListItemInfo;

/**
 * 如果列表只是刷新特殊的状态项(例如:评论), 可以单独刷新item,使用本消息即可;
 */

public class RefreshItemRemarkMsg {
    public CollectListItemInfo collectListItemInfo;
}
