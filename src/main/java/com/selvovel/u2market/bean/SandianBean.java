/*
 * One point of a scatter: car age as a float, which is 0 when unset, and price as a string.
 */
package com.selvovel.u2market.bean;

public class SandianBean {
    private float car_age;
    private String price;

    public float getCar_age() {
        return car_age;
    }

    public String getPrice() {
        return price;
    }
}
