/*
 * One parameter group: its name and the config entries it holds.
 */
package com.selvovel.u2market.vehicledetail.bean;

import java.util.List;

public class ConBean {
    private String pcname;
    private List<ConfigBean> config_lists;

    public String getPcname() {
        return pcname;
    }

    public List<ConfigBean> getConfig_lists() {
        return config_lists;
    }
}
