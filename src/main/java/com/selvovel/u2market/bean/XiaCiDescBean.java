/*
 * Serializable pair of public string fields, a name and a detail, each also readable through a
 * getter.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;

public class XiaCiDescBean implements Serializable {

    public String desc_name;
    public String desc_detail;

    public String getDesc_name() {
        return desc_name;
    }

    public String getDesc_detail() {
        return desc_detail;
    }
}
