/*
 * Read-only holder of a car age and a price string.
 */
package com.selvovel.u2market.bean;

public class TransactionRecordBean {
    /**
     * The age is a boxed Float, so it is null when unset; unboxing it to float then throws
     * NullPointerException.
     */
    private Float car_age;
    private String price;

    public Float getCar_age() {
        return car_age;
    }

    public String getPrice() {
        return price;
    }
}
