/*
 * Read-only holder of a title and its content lines; unlike the H5 bean, this one is not
 * Serializable.
 */
package com.selvovel.u2market.bean;

import java.util.ArrayList;

/**
 * A warranty report item fetched by its index: its title and its lines of text.
 */
public class UxinWarrantReportItemBean {

    private String title;
    private ArrayList<String> content;

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getContent() {
        return content;
    }
}
