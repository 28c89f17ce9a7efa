package com.selvovel.modules.dependence.bean;

/**
 * A searched shop kept in the search history: its word and the dealer id.
 */
public class SearchShopHistoryBean extends SearchBean {

    private String dealerid;

    public SearchShopHistoryBean() {
    }

    public SearchShopHistoryBean(String dealerid, String word) {
        this.dealerid = dealerid;
        this.word = word;
    }

    public String getDealerid() {
        return dealerid;
    }
}
