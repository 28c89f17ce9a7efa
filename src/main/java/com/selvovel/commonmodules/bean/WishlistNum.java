package com.selvovel.commonmodules.bean;

/**
 * How many cars the user has on the wish list.
 */
public class WishlistNum {
    private String nums;

    public String getNums() {
        return nums;
    }
}
