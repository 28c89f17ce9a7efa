/*
 * Read-only holder of two display strings, text1 and text2.
 */
package com.selvovel.u2market.bean;

public class ChaozhiTextBean {
    private String text1;
    private String text2;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }
}
