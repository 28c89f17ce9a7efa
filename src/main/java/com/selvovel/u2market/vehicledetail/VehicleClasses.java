package com.selvovel.u2market.vehicledetail;

/**
 * Plain holder of one picture category: its pic_type key, its title, its picture count and its
 * folded flag (1 folded, 0 open). Fields keep Java defaults, null or 0, until set.
 */
public class VehicleClasses {
    private String picType;
    private String title;
    private int picCount;
    private int folded;

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicType() {
        return picType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setFolded(int folded) {
        this.folded = folded;
    }

    public int getFolded() {
        return folded;
    }
}
