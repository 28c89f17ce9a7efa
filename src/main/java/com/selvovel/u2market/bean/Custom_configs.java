/*
 * Read-only holder of a config item's icon, name and url, all strings.
 */
package com.selvovel.u2market.bean;

public class Custom_configs {
    private String icon;
    private String configname;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getConfigname() {
        return configname;
    }

    public String getUrl() {
        return url;
    }
}
