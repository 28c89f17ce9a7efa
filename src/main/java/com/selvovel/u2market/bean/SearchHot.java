/*
 * Read-only pair of two strings, label and query.
 */
package com.selvovel.u2market.bean;

/**
 * A hot search: the label shown and the query it runs.
 */
public class SearchHot {
    private String label;
    private String query;

    public String getLabel() {
        return label;
    }

    public String getQuery() {
        return query;
    }
}
