/*
 * Has a getter only for point and setters only for index and desc, so index and desc can be
 * written but not read through this class.
 */
package com.selvovel.xplan.detailcomponent.u2market.bean;

/**
 * An event of the online config's event table: the point reported for it, its index and text.
 */
public class JsonUmEventBean {
    private String point;
    private String index;
    private String desc;

    public String getPoint() {
        return point;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
