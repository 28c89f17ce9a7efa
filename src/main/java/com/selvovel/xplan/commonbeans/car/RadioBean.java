/*
 * Mutable holder whose id and index are set together by the second constructor or one at a time by
 * the setters. The no-argument constructor leaves id null and index 0.
 */
package com.selvovel.xplan.commonbeans.car;

/**
 * A single-choice filter: the chosen option's id and its index in the option list.
 */
public class RadioBean {
    private String id;
    private int index;

    public RadioBean() {
    }

    public RadioBean(String id, int index) {
        this.id = id;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
