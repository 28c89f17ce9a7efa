/*
 * Read-only holder of four strings for a bubble: its type, text, image and jump_url. Nothing here
 * checks or parses them.
 */
package com.selvovel.u2market.bean;

public class CarBubble {
    private String type;
    private String text;
    private String img;
    private String jump_url;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getImg() {
        return img;
    }

    public String getJump_url() {
        return jump_url;
    }
}
