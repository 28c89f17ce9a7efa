/*
 * Read-only holder of a dealer's details. Only dealerid is numeric; counts, ratings, map
 * references and the phone are all kept as strings.
 */
package com.selvovel.u2market.bean;

public class Dealer_data {
    private int dealerid;
    private String dealername;
    private String address;
    /**
     * comment_num and on_sale_num stay strings as received; they are not parsed here, so they can
     * hold any text.
     */
    private String comment_num;
    private String dealertype_show;
    private String degree;
    private String map_static;
    private String map_web;
    private String on_sale_num;
    private String tel;

    public int getDealerid() {
        return dealerid;
    }

    public String getDealername() {
        return dealername;
    }

    public String getAddress() {
        return address;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getDealertype_show() {
        return dealertype_show;
    }

    public String getDegree() {
        return degree;
    }

    public String getMap_static() {
        return map_static;
    }

    public String getMap_web() {
        return map_web;
    }

    public String getOn_sale_num() {
        return on_sale_num;
    }

    public String getTel() {
        return tel;
    }
}
