/*
 * Wraps one is_today_promotion_sale String. Its getter never returns null: an unset or null value
 * reads back as an empty string.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class SearchViewListTag implements Serializable {

    private String is_today_promotion_sale;

    public String getIs_today_promotion_sale() {
        return is_today_promotion_sale == null ? "" : is_today_promotion_sale;
    }

    public void setIs_today_promotion_sale(String is_today_promotion_sale) {
        this.is_today_promotion_sale = is_today_promotion_sale;
    }
}
