package com.selvovel.modules.dependence;

/**
 * A booking to see a car: car, day, hour, phone and when it was made.
 */
public class ReserveDao {

    private String carId;
    private String reserveDate;
    private String reserveTime;
    private String createtime;
    private String mobile;

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getMobile() {
        return mobile;
    }
}
