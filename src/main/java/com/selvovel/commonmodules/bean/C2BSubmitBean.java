/*
 * Plain data holder for one submission record: car id and name, status, creation time, an exists
 * value kept as text, and nested appointment details. Every value except the nested object is a
 * String with a getter and a setter.
 */
package com.selvovel.commonmodules.bean;

public class C2BSubmitBean {

    private String carid;
    private String carname;
    private String status;
    private String create_time;
    private String exists;
    private AppointInfo appoint_info;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getExists() {
        return exists;
    }

    public void setExists(String exists) {
        this.exists = exists;
    }

    public AppointInfo getAppoint_info() {
        return appoint_info;
    }

    public void setAppoint_info(AppointInfo appoint_info) {
        this.appoint_info = appoint_info;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Declared as a non-static inner class, so creating one directly needs an enclosing
     * C2BSubmitBean instance. Its fields are public and are used without accessors. Its carid is
     * stored separately from the outer carid.
     */
    public class AppointInfo {
        public String shopid;
        public String shop_name;
        public String seller_name;
        public String shop_address;
        public String url;
        public String appoint_date;
        public String carid;
        public String seller_tel;
        public String appoint_time;
    }
}
