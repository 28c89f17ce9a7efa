package com.selvovel.xplan.commonbeans.event;

public class CollectListSelectMsg {
    /**
     * 编辑模式下，底部操作按钮（删除/分享）是否被点击的flag
     * 0 标识未点击
     * 1 标识点击了底部操作按钮
     */
    public int actionButtonClicked;
    /**
     * An int flag like actionButtonClicked. If it is never set, it reads as 0.
     */
    public int selectAll;
}
