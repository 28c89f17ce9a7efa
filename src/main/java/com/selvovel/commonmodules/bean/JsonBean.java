/*
 * Gson fills the fields by reflection, and fields absent from a reply stay 0 or null. T is erased,
 * so data gets its real type only when parsing is given the full parameterized type.
 */
package com.selvovel.commonmodules.bean;

/**
 * The envelope of the server's replies: code, message, data, and the extra and version that
 * cached replies carry.
 */
public class JsonBean<T> {

    private int code;
    private String message;
    private T data;
    private String extra;
    private String version;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public String getVersion() {
        return version;
    }
}
