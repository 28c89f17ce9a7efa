/*
 * All four fields are public and non-final, so any holder can change them after the constructor
 * has set them.
 */
package com.selvovel.commonmodules.bean;

/**
 * One colour of the colour filter: its id, its name, the name's colour and the swatch.
 */
public class ColorBean {

    public int colorid;
    public String text;
    public int textColorResId;
    public int bgResId;

    public ColorBean(int colorid, String text, int textColorResId, int bgResId) {
        this.colorid = colorid;
        this.text = text;
        this.textColorResId = textColorResId;
        this.bgResId = bgResId;
    }
}
