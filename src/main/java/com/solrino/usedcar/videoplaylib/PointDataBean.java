/*
 * A plain bean with getters and setters and no checks, so any value, including a negative time or
 * x, is stored as given.
 */
package com.solrino.usedcar.videoplaylib;

/**
 * A marked point of the video: its time in ms, the label shown for it and its x on screen.
 */
public class PointDataBean {
    private long millTime;
    private String toastText;
    /**
     * x is a screen coordinate, unlike millTime; nothing here converts one to the other.
     */
    private int x;

    public long getMillTime() {
        return millTime;
    }

    public void setMillTime(long millTime) {
        this.millTime = millTime;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }
}
