/*
 * Mutable holder of both ends of a range, each end kept as an id and an index. The setters change
 * one field at a time, so callers must keep each end's id and index in step.
 */
package com.selvovel.xplan.commonbeans.car;

/**
 * A range filter (price, age, mileage, displacement): the ids and the indexes of its two ends in
 * the value list.
 */
public class RangeBean {
    private String leftId;
    private String rightId;
    /**
     * Nothing here checks that leftIndex is not above rightIndex; keeping the ends in order is up
     * to callers.
     */
    private int leftIndex;
    private int rightIndex;

    public RangeBean(String leftId, String rightId, int leftIndex, int rightIndex) {
        this.leftId = leftId;
        this.rightId = rightId;
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }

    public String getLeftId() {
        return leftId;
    }

    public void setLeftId(String leftId) {
        this.leftId = leftId;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }
}
