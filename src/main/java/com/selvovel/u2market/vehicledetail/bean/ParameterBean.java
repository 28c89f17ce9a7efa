/*
 * The top of the parameter tree: a car name plus its groups, each of which holds config entries.
 */
package com.selvovel.u2market.vehicledetail.bean;

import java.util.List;

public class ParameterBean {
    private String carname;
    private List<ConBean> con_lists;

    public String getCarname() {
        return carname;
    }

    public List<ConBean> getCon_lists() {
        return con_lists;
    }
}
