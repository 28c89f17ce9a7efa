/*
 * Mutable holder filled through setters: position and level are ints, and the four edges of the
 * point's box are doubles.
 */
package com.selvovel.u2market.bean;

/**
 * Where a damage point sits on the car outline picture, and its level.
 */
public class CarCoverBean {
    private int position;
    /**
     * Nothing here fixes the unit of the edges or checks that left ≤ right and top ≤ bottom. Only
     * left and top have getters; right, bottom and level can be set but not read back here.
     */
    private double left;
    private double right;
    private double top;
    private double bottom;
    private int level;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public void setRight(double right) {
        this.right = right;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public void setBottom(double bottom) {
        this.bottom = bottom;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
