/*
 * One row of a two-type list. itemType decides which of title or typePic_lists the row uses.
 */
package com.selvovel.u2market.bean;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;

/**
 * A row of the picture list: a category title (itemType 0) or that category's pictures (itemType 1).
 */
public class PicPackage {

    /**
     * A public field with no accessor. Nothing here ties it to which of title or typePic_lists is
     * set, so the caller keeps the two consistent.
     */
    public int itemType;
    private String title;
    private ArrayList<Pic_list> typePic_lists;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Pic_list> getTypePic_lists() {
        return typePic_lists;
    }

    public void setTypePic_lists(ArrayList<Pic_list> typePic_lists) {
        this.typePic_lists = typePic_lists;
    }
}
