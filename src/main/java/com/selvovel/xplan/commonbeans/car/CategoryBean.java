package com.selvovel.xplan.commonbeans.car;

/**
 * Describes one category entry, either a content row or a title row. The kind is set by itemType,
 * TITLE (0) or CONTENT (1). It holds an icon id plus name, title, value and key texts, with no
 * methods of its own.
 */
public class CategoryBean {

    public static final int CONTENT = 1;
    public static final int TITLE = 0;


    public String name;
    public int iconID;
    public String title;
    public String value;
    public String keyValue;
    public String key;
    public int itemType = CONTENT;

    /**
     * Sets key and keyValue, leaves title null and itemType at CONTENT.
     */
    public CategoryBean(int iconID, String name, String value, String key, String keyValue) {
        this.iconID = iconID;
        this.name = name;
        this.value = value;
        this.key = key;
        this.keyValue = keyValue;
    }

    /**
     * Chosen over the other constructor when the second argument is an int. For example, new
     * CategoryBean(TITLE, 0, "t", "n", "v") sets itemType 0 and title "t", and leaves key and
     * keyValue null.
     */
    public CategoryBean(int itemType, int iconID, String title, String name, String value) {
        this.itemType = itemType;
        this.iconID = iconID;
        this.name = name;
        this.title = title;
        this.value = value;
    }

}
