package com.selvovel.xplan.commonbeans.event;

public class CollectListSelectMsg {
    /**
     * 编辑模式下，点击是否全选的flag
     * 0,false 标识点击不是全选
     * 1,true 标识点击的是全选
     */
    public int clicked;
    /**
     * An int flag like clicked. If it is never set, it reads as 0.
     */
    public int selectAll;
}
