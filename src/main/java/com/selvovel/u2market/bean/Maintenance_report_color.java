/*
 * Read-only pair of an int level and its colour, kept as a string and not parsed here.
 */
package com.selvovel.u2market.bean;

/**
 * Colour the report gives to one damage level.
 */
public class Maintenance_report_color {
    private int level;
    private String color;

    public int getLevel() {
        return level;
    }

    public String getColor() {
        return color;
    }
}
