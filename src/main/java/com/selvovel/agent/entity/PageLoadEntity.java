/*
 * Records a named load with two long values and a list of per-method entries, each a
 * MethodTimeEntity holding a method name and its own ts1 and ts2.
 */
package com.selvovel.agent.entity;

import java.util.ArrayList;
import java.util.List;

public class PageLoadEntity {
    public String name;
    public long ts1;
    public long ts2;
    /**
     * Starts as an empty list, so callers can append entries without a null check and toString
     * prints [] rather than null.
     */
    public List<MethodTimeEntity> item_time = new ArrayList<>();

    @Override
    public String toString() {
        return "PageLoadEntity{" +
                "name='" + name + '\'' +
                ", ts1=" + ts1 +
                ", ts2=" + ts2 +
                ", item_time=" + item_time +
                '}';
    }


    public static class MethodTimeEntity {
        public long ts1;
        public long ts2;
        public String method_name;

        public MethodTimeEntity() {
        }

        public MethodTimeEntity(String method_name, long ts1, long ts2) {
            this.method_name = method_name;
            this.ts1 = ts1;
            this.ts2 = ts2;
        }

        @Override
        public String toString() {
            return "MethodTimeEntity{" +
                    "method_name='" + method_name + '\'' +
                    ", ts1=" + ts1 +
                    ", ts2=" + ts2 +
                    '}';
        }
    }
}
