package com.selvovel.modules.dependence.bean;

/**
 * A cached city list response: the request URL and the response text, kept in its own table.
 */
public class CityViewCacheBean extends URLCacheBean {
}
