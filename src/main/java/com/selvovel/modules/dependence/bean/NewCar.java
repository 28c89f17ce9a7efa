package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class NewCar implements Serializable {
    private String carimg_src;
    private String carname;
    private String carserie;
    private String cityname;
    private String classlevel;
    private String displacement;
    private String minprice;
    private String status;

    public String getCarimg_src() {
        return carimg_src;
    }

    public String getCarname() {
        return carname;
    }

    public String getCarserie() {
        return carserie;
    }

    public String getCityname() {
        return cityname;
    }

    public String getClasslevel() {
        return classlevel;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getStatus() {
        return status;
    }
}
