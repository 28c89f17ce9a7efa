/*
 * Read-only holder of four strings: name, level, num and time.
 */
package com.selvovel.u2market.bean;

public class Tester_info {
    private String name;
    private String level;
    private String num;
    private String time;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }
}
