/*
 * A Serializable holder of five Strings: a current year, a current price and three later values,
 * each with a getter and a setter. It performs no calculation, and each field is null until set.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class QuotationBean implements Serializable{

    private String current_year;
    /**
     * Prices are kept as Strings, so no arithmetic or formatting happens here; parsing is left to
     * whoever reads them.
     */
    private String current_price;
    private String one_year_after;
    private String two_year_after;
    private String three_year_after;

    public String getCurrent_year() {
        return current_year;
    }

    public void setCurrent_year(String current_year) {
        this.current_year = current_year;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getOne_year_after() {
        return one_year_after;
    }

    public void setOne_year_after(String one_year_after) {
        this.one_year_after = one_year_after;
    }

    public String getTwo_year_after() {
        return two_year_after;
    }

    public void setTwo_year_after(String two_year_after) {
        this.two_year_after = two_year_after;
    }

    public String getThree_year_after() {
        return three_year_after;
    }

    public void setThree_year_after(String three_year_after) {
        this.three_year_after = three_year_after;
    }
}
