/*
 * Holds one row of a second-level filter list: a description, a checked index, the id of its
 * parent filter and whether the row is a title or content item. Plain getters and setters;
 * toString prints all four fields.
 */
package com.selvovel.u2market.bean;

/**
 * 描述:二级筛选项
 */
public class AdvanceSecondaryFilter {

    /**
     * itemType values: 1 marks a title row, 2 a content row.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    /**
     * 上层对象的ID
     */
    private int parentId;
    private int checkedIndex;
    private String filterDesc;
    /**
     * Public as well as having accessors; the only constructor overwrites this default.
     */
    public int itemType = TYPE_CONTENT;


    public AdvanceSecondaryFilter(int checkedIndex, String filterDesc, int itemType, int parent) {
        this.checkedIndex = checkedIndex;
        this.filterDesc = filterDesc;
        this.itemType = itemType;
        this.parentId = parent;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public String getFilterDesc() {
        return filterDesc;
    }

    public void setFilterDesc(String filterDesc) {
        this.filterDesc = filterDesc;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "AdvanceSecondaryFilter [parentId=" + parentId + ", checkedIndex=" + checkedIndex + ", filterDesc=" + filterDesc + ", itemType=" + itemType + "]";
    }
}
