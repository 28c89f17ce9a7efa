/*
 * One row of a category list, marked as a title or content row by itemType, with an icon id,
 * title, name and value in public fields.
 */
package com.selvovel.u2market.bean;

public class CategoryBean {
    /**
     * 标题
     */
    public static final int TITLE = 0;
    /**
     * 内容
     */
    public static final int CONTENT = 1;

    public int itemType = CONTENT;

    public int iconID;
    public String title;
    public String name;
    public String value;

    /**
     * Builds a content row: itemType keeps its CONTENT default and title stays null.
     */
    public CategoryBean(int iconID, String name, String value) {
        this.iconID = iconID;
        this.name = name;
        this.value = value;
    }

    /**
     * @param itemType 0:title 1:content
     */
    public CategoryBean(int itemType, int iconID, String title, String name, String value) {
        this.itemType = itemType;
        this.iconID = iconID;
        this.title = title;
        this.name = name;
        this.value = value;
    }


}
