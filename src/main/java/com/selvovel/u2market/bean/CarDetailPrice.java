/*
 * Read-only holder of one string, mortgage_price, returned as received.
 */
package com.selvovel.u2market.bean;

public class CarDetailPrice {
    private String mortgage_price;

    public String getMortgage_price() {
        return mortgage_price;
    }
}
