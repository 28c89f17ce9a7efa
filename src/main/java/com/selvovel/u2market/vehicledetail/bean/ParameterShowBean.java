/*
 * Mutable row for the parameter display. The int type tells what kind of row it is, and key, value
 * and unit hold its text.
 */
package com.selvovel.u2market.vehicledetail.bean;

public class ParameterShowBean {
    /**
     * Nothing here limits which values type may take; the code that builds and reads the rows
     * decides that.
     */
    private int type;
    private String key;
    private String value;
    private String unit;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
