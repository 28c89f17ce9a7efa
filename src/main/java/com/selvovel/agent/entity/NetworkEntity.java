/*
 * Mutable record of one network request: its method type, result code, URL and parameters, plus
 * ten long slots ts1 to ts10, all printed by toString.
 */
package com.selvovel.agent.entity;

public class NetworkEntity {
    public String type;//GET POST
    public long code;//请求结果
    public String apiurl;//请求url
    public String params;//请求参数
    public long ts1;
    public long ts2;
    public long ts3;
    public long ts4;
    public long ts5;
    public long ts6;
    public long ts7;
    public long ts8;
    public long ts9;
    public long ts10;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as null; the ten long
        // slots follow in numeric order.
        return "NetworkEntity{" +
                "type='" + type + '\'' +
                ", code=" + code +
                ", apiurl='" + apiurl + '\'' +
                ", params='" + params + '\'' +
                ", ts1=" + ts1 +
                ", ts2=" + ts2 +
                ", ts3=" + ts3 +
                ", ts4=" + ts4 +
                ", ts5=" + ts5 +
                ", ts6=" + ts6 +
                ", ts7=" + ts7 +
                ", ts8=" + ts8 +
                ", ts9=" + ts9 +
                ", ts10=" + ts10 +
                '}';
    }
}
