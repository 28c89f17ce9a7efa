/*
 * Pairs a brand name with its list of Serie entries; the accessors are named makeName while the
 * field is makename.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

public class SerieList {

    /**
     * Stores the given list reference as is, without copying.
     */
    public SerieList(String makeName, List<Serie> serielist) {
        this.makename = makeName;
        this.serielist = serielist;
    }

    /**
     * makename :    // 品牌名称
     * serielist : []   // 车系列表
     */
    private String makename;
    private List<Serie> serielist;

    public String getMakeName() {
        return makename;
    }

    public void setMakeName(String makeName) {
        this.makename = makeName;
    }

    public List<Serie> getSerielist() {
        return serielist;
    }

    public void setSerielist(List<Serie> serielist) {
        this.serielist = serielist;
    }

    /**
     * Prints the list through the list's own toString, or "null" when unset.
     */
    @Override
    public String toString() {
        return "SerieList [makeName=" + makename + ", serielist=" + serielist + "]";
    }
}
