/*
 * A plain name/value pair with an optional picture string and icon id, usable for Java
 * serialization and shallow copying.
 */
package com.selvovel.xplan.commonbeans.car;

import android.text.TextUtils;

import java.io.Serializable;

public class NameValueBean implements Serializable,Cloneable {

    public String pic;
    public String name;
    public String value;
    public int icon;

    public NameValueBean() {

    }

    public NameValueBean(int icon, String name, String value) {
        this.icon = icon;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "NameValueBean{"
                + "icon=" + icon
                + ", name='" + name + '\''
                + ", value='" + value + '\''
                + '}';
    }

    /**
     * Two beans are equal when name and value match, with two nulls counting as equal; pic and
     * icon are ignored.
     */
    public boolean equals(Object obj) {
        if (obj instanceof NameValueBean) {
            NameValueBean bean = (NameValueBean) obj;
            return TextUtils.equals(this.name, bean.name) &&
                    TextUtils.equals(this.value, bean.value);
        }
        return false;
    }

    /**
     * Returns a shallow field copy; if copying throws, a new empty bean with null strings and icon
     * 0 comes back instead.
     */
    public NameValueBean clone() {
        try {
            return (NameValueBean) super.clone();
        } catch (Exception e) {
            return new NameValueBean();
        }
    }
}
