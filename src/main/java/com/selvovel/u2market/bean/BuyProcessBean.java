/*
 * Holds an icon and a title for one buy-process entry; there are only getters, and nothing in the
 * class assigns them.
 */
package com.selvovel.u2market.bean;

/**
 * 描述:买车流程布局装载实体类
 */
public class BuyProcessBean {

    String icon;
    String title;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
