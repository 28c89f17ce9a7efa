/*
 * Three int values read from a response, one for each entrance named by its field; each is 0 when
 * absent.
 */
package com.selvovel.u2market.bean;

public class StayCapitalBean {
    private int clues_yh_entrance;
    private int clues_xdj_entrance;
    private int clues_kj_entrance;

    public int getClues_yh_entrance() {
        return clues_yh_entrance;
    }

    public int getClues_xdj_entrance() {
        return clues_xdj_entrance;
    }

    public int getClues_kj_entrance() {
        return clues_kj_entrance;
    }
}
