/*
 * Serializable, so a gearbox can travel in an Intent or Bundle; its value and text are set only by
 * the constructor.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;

/**
 * A gearbox a series is sold with: its code ("1" automatic, "2" manual) and its name.
 */
public class GearBox implements Serializable {

    private String value;
    private String text;

    public GearBox(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }
}
