/*
 * Read-only holder: price as a string and current_car as an int.
 */
package com.selvovel.u2market.bean;

public class CarRatingBean {
    private String price;
    private int current_car;

    public String getPrice() {
        return price;
    }

    public int getCurrent_car() {
        return current_car;
    }
}
