/*
 * Read-only holder of a contact's name, address, description and phone number, all strings.
 */
package com.selvovel.u2market.bean;

public class Person_data {
    private String contact_name;
    private String address;
    private String desc;
    private String tel;

    public String getContact_name() {
        return contact_name;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public String getTel() {
        return tel;
    }
}
