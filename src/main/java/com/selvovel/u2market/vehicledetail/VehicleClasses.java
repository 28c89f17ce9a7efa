package com.selvovel.u2market.vehicledetail;

/**
 * Plain holder of name, code, index and count. Fields keep Java defaults, null or 0, until set.
 */
public class VehicleClasses {
    private String name;
    private String code;
    private int index;
    private int count;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
