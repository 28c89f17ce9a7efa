/*
 * Mutable holder pairing a times text with a full price, both kept as strings with plain getters
 * and setters.
 */
package com.selvovel.u2market.bean;

public class UserNumsAskingPrice {

    private String times_text;
    private String full_price;

    public String getTimes_text() {
        return times_text;
    }

    public void setTimes_text(String times_text) {
        this.times_text = times_text;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }
}
