/*
 * Plain holder for two public long values, ts1 and ts2, printed by toString.
 */
package com.selvovel.agent.entity;

public class FirstAppCreateEntity {
    public long ts1;
    public long ts2;

    @Override
    public String toString() {
        return "FirstAppCreateEntity{" +
                "ts1=" + ts1 +
                ", ts2=" + ts2 +
                '}';
    }
}
