/*
 * Holds a name and two growable lists of Long values, ts1 and ts2, both starting empty; toString
 * prints them under the label ViewShowEntity.
 */
package com.selvovel.agent.entity;

import java.util.ArrayList;

public class ViewRenderEntity {
    public static final int LENGTH = 10;
    public String name;
    public ArrayList<Long> ts1 = new ArrayList<>();
    public ArrayList<Long> ts2 = new ArrayList<>();

    @Override
    public String toString() {
        return "ViewShowEntity{" +
                "name='" + name + '\'' +
                ", ts1=" + ts1 +
                ", ts2=" + ts2 +
                '}';
    }
}
