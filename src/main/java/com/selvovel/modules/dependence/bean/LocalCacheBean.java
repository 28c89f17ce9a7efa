package com.selvovel.modules.dependence.bean;

/**
 * Data kept on the device under a description (its key).
 */
public class LocalCacheBean {

    private int id;
    private String desc;
    private String json;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
