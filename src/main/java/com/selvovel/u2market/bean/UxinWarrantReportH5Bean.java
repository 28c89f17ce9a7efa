/*
 * Serializable holder, so it can be written into a Bundle or an Intent extra; both of its fields
 * are serializable types.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item of the warranty report: its title and its lines of text.
 */
public class UxinWarrantReportH5Bean implements Serializable {

    private String title;
    /**
     * The lines are kept in an ArrayList, which is itself Serializable, so the whole bean
     * serializes.
     */
    private ArrayList<String> text_list;

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getText_list() {
        return text_list;
    }
}
