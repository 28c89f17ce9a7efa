/*
 * The bounds arrive as strings, so callers must parse them and allow null when the reply leaves
 * one out.
 */
package com.selvovel.commonmodules.bean;

/**
 * A car age range the search recommends: its text and its bounds in years.
 */
public class RecommendAgeBean {

    private String text;
    private String agemin;
    private String agemax;

    public String getText() {
        return text;
    }

    public String getAgemin() {
        return agemin;
    }

    public String getAgemax() {
        return agemax;
    }
}
