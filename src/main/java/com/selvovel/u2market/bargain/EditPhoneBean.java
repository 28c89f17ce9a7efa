/*
 * Read-only holder of three ints; each one is 0 when a response leaves it unset.
 */
package com.selvovel.u2market.bargain;

/**
 * Answer to an enquiry or an offer: its status, the enquiry id and how many changes are left.
 */
public class EditPhoneBean {
    private int status;
    private int enquiry_id;
    private int last_times;

    public int getStatus() {
        return status;
    }

    public int getEnquiry_id() {
        return enquiry_id;
    }

    public int getLast_times() {
        return last_times;
    }
}
