/*
 * Immutable value holder; the two-argument constructor passes 0 as iconResId when an option has no
 * icon.
 */
package com.selvovel.xplan.commonbeans.car;

/**
 * One option of a filter grid: the id sent to the server, its label and an optional icon.
 */
public class CarFilterBean {
    /**
     * Holds 0 when the option was built without an icon, so callers must check it before using it
     * as a resource id.
     */
    private int iconResId;
    private int id;
    private String name;

    public CarFilterBean(int id, String name) {
        this(0, id, name);
    }

    public CarFilterBean(int iconResId, int id, String name) {
        this.iconResId = iconResId;
        this.id = id;
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
