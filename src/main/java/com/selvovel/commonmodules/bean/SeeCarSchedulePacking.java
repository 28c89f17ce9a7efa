/*
 * Wraps one row of the schedule list: type picks which of carInfo and carSaler the row uses, and
 * cityname goes with it.
 */
package com.selvovel.commonmodules.bean;

/**
 * One row of the viewing schedule: type 1 is the saler's row, type 2 one of the saler's cars.
 */
public class SeeCarSchedulePacking {

    private SeeCarInfo carInfo;
    private SeeCarSaler carSaler;
    private String cityname;
    /**
     * Nothing ties type to the object that is set, because the setters are independent, and a new
     * row has type 0, neither 1 nor 2, until setType is called.
     */
    private int type;

    public SeeCarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(SeeCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public SeeCarSaler getCarSaler() {
        return carSaler;
    }

    public void setCarSaler(SeeCarSaler carSaler) {
        this.carSaler = carSaler;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
