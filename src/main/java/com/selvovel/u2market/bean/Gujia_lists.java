/*
 * Plain holder with getters and setters for a part name and key, a damage text and status code, a
 * precision value and a show_num count. It is not Parcelable, so it carries no field-order rule.
 */
package com.selvovel.u2market.bean;

public class Gujia_lists {

    private String part;
    /**
     * The int fields default to 0 until a setter assigns them.
     */
    private int part_key;
    private String damage;
    private int damage_status;
    private int precision;
    private int show_num;

    public int getShow_num() {
        return show_num;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public int getPart_key() {
        return part_key;
    }

    public void setPart_key(int part_key) {
        this.part_key = part_key;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public int getDamage_status() {
        return damage_status;
    }

    public void setDamage_status(int damage_status) {
        this.damage_status = damage_status;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }
}
