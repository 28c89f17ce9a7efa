/*
 * One config entry: its name, its value and its unit, all strings.
 */
package com.selvovel.u2market.vehicledetail.bean;

public class ConfigBean {
    private String cname;
    private String cvalue;
    private String unit;

    public String getCname() {
        return cname;
    }

    public String getCvalue() {
        return cvalue;
    }

    public String getUnit() {
        return unit;
    }
}
