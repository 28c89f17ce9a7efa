/*
 * Read-only holder. The int fields default to 0 and data to null when unset, so a status of 0
 * matches none of the listed cases.
 */
package com.selvovel.u2market.bean;

/**
 * Answer to a lowest-price enquiry: status (1 call, 2 code needed, 3 success, 4 retry), the phone
 * number to call in data, the enquiry id and how many changes are left.
 */
public class AskingPrice {
    private int status;
    private String data;
    private int enquiry_id;
    private int last_times;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public int getEnquiry_id() {
        return enquiry_id;
    }

    public int getLast_times() {
        return last_times;
    }
}
