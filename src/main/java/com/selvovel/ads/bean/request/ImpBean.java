/*
 * Describes one requested slot, with values fixed at construction and no getters. Under Gson's
 * default naming, renaming a field changes the key it is written under.
 */
package com.selvovel.ads.bean.request;

/**
 * One ad slot asked for: its position in the request, the slot (tag) id, its size, the kind of
 * material wanted and the template id.
 */
public class ImpBean {
    private int id;
    private String tagid;
    private BannerBean banner;
    private int type;
    private String tempid;

    public ImpBean(int id, String tagid, BannerBean banner, int type, String tempid) {
        this.id = id;
        this.tagid = tagid;
        this.banner = banner;
        this.type = type;
        this.tempid = tempid;
    }
}
